package com.belsavik.justride.sdk.platform.geolocation;

/** Handed on by the module; not called here. */
public class PlatformGeolocationService { }
