/*
 * Declares an empty final class with no members, holding no state and doing nothing.
 */
package com.obmebex.lib.net;

public final class Placeholder {
}
