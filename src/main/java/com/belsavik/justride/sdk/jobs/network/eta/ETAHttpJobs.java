package com.belsavik.justride.sdk.jobs.network.eta;

/** Handed on by the module; not called here. */
public class ETAHttpJobs { }
