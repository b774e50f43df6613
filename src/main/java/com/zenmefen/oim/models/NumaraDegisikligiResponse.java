package com.zenmefen.oim.models;

/** The answer to a number change: its return code and the message shown. */
public class NumaraDegisikligiResponse extends BaseModel {
}
