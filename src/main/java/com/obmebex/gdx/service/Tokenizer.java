package com.obmebex.gdx.service;

/**
 * Tokenizer abstraction
 */
public interface Tokenizer {
    /**
     * Returns the tokens as an array; the splitting rules belong to implementations.
     */
    String[] split(String text);
}
