package com.belsavik.justride.sdk.jobs.wallet.get;

/** Handed on by the module; not called here. */
public class GetWalletIdUseCase { }
