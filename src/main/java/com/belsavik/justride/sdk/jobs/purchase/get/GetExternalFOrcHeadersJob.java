package com.belsavik.justride.sdk.jobs.purchase.get;

/** Handed on by the module; not called here. */
public class GetExternalFOrcHeadersJob { }
