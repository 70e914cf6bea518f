package com.veldania.priritor;

/**
 * Marks classes whose field names are data keys (read and written by reflection), kept as they are.
 */
public interface DontObfuscateInterface {
}
