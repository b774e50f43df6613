package com.flipkart.chatheads.ui;

/**
 * Stand-in for the chat heads library (see {@link ChatHeadContainer}): how the heads are laid out.
 */
public abstract class ChatHeadArrangement {
}
