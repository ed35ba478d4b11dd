package com.belsavik.justride.sdk.platform.time;

/** Handed on by the module; not called here. */
public class CurrentTimeProvider { }
