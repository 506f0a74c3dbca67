// Stands for Groundy's Succeeded result (background tasks): goes to the handlers' success methods.
package com.telly.groundy;

public class Succeeded extends TaskResult {
}
