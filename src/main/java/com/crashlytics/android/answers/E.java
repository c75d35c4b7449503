/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.crashlytics.android.answers;

class E {}
