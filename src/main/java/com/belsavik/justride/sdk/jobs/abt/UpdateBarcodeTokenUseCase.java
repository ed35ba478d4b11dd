package com.belsavik.justride.sdk.jobs.abt;

/** Handed on by the module; not called here. */
public class UpdateBarcodeTokenUseCase { }
