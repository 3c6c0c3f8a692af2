package com.lanveto.util;

/**
 * Marker for classes that the push SDKs or the manifest reach by name (receivers, services,
 * presenters): their names must be kept as they are.
 */
public interface Unobfuscatable {
}
