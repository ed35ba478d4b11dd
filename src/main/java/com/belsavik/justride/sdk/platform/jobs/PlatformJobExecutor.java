package com.belsavik.justride.sdk.platform.jobs;

/** Handed on by the module; not called here. */
public class PlatformJobExecutor { }
