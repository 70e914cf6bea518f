package com.veldania.priritor.live.model;

/**
 * A forecast of a live (view type 10001); it carries the same fields as a LiveStatInfo.
 */
public class ForecastInfo extends LiveStatInfo {
}
