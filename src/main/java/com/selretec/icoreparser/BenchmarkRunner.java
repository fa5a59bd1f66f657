/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package com.selretec.icoreparser;

public class BenchmarkRunner {
}
