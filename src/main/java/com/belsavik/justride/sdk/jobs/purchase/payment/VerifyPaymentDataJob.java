package com.belsavik.justride.sdk.jobs.purchase.payment;

/** Handed on by the module; the backend checks the card. */
public class VerifyPaymentDataJob { }
