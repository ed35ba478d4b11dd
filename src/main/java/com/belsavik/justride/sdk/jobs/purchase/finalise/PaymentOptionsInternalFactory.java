package com.belsavik.justride.sdk.jobs.purchase.finalise;

/** Handed on by the module; not called here. */
public class PaymentOptionsInternalFactory { }
