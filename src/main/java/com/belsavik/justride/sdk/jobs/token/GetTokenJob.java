package com.belsavik.justride.sdk.jobs.token;

/** Handed on by the module; not called here. */
public class GetTokenJob { }
