package com.github.mikephil.charting.components;

/** Stand-in for MPAndroidChart's chart description (drawn by no chart here). */
public class Description extends ComponentBase {
}
