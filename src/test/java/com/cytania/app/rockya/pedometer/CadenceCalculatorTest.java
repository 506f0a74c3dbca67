/*
 * Feeds step times in nanoseconds to CadenceCalculator and checks the cadences it reports: one for
 * every fourth step. The first is as measured and each later one is blended 80/20 with the one
 * before. The listener collects every reported value in order.
 */
package com.cytania.app.rockya.pedometer;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class CadenceCalculatorTest {

    @Test
    public void everyFourthStepGivesTheSmoothedStepsPerMinute() {
        CadenceCalculator calculator = new CadenceCalculator();
        List<Integer> cadences = new ArrayList<>();
        calculator.addCadenceListener(cadences::add);
        // Steps every 500 ms (120 per minute), then every 400 ms (150 per minute); times in ns.
        for (long ms : new long[] {1000, 1500, 2000, 2500, 3000, 3400, 3800, 4200, 4600}) {
            // Milliseconds times one million gives nanoseconds; 4600 ms becomes 4.6e9, which needs
            // the long multiply.
            calculator.onStep(ms * 1000000);
        }
        // The first value as measured, then 80 % new and 20 % old: 0.8 * 150 + 0.2 * 120.
        assertEquals(List.of(120, 144), cadences);
    }
}
