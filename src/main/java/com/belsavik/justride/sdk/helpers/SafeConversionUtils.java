package com.belsavik.justride.sdk.helpers;

/** Handed on by the module; not called here. */
public class SafeConversionUtils { }
