package com.belsavik.justride.sdk.jobs.network;

/** Handed on by the module; not called here. */
public class CommonHeadersProvider { }
