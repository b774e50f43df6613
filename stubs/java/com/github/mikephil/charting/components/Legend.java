package com.github.mikephil.charting.components;

/** Stand-in for MPAndroidChart's chart legend (drawn by no chart here). */
public class Legend extends ComponentBase {
}
