// Stands for Groundy's Failed result (background tasks): goes to the handlers' failure methods.
package com.telly.groundy;

public class Failed extends TaskResult {
}
