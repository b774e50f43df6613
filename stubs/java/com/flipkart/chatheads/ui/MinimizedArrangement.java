package com.flipkart.chatheads.ui;

/**
 * Stand-in for the chat heads library (see {@link ChatHeadContainer}): the heads with none open.
 */
public class MinimizedArrangement extends ChatHeadArrangement {
}
