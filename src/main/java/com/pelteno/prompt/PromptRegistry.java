/*
 * Holds the process-wide PromptProvider, a PromptManager unless setProvider replaces it.
 */
package com.pelteno.prompt;

public class PromptRegistry {
    private static PromptProvider provider=new PromptManager();

    public static PromptProvider getProvider() {
        return provider;
    }

    public static void setProvider(PromptProvider newProvider) {
        provider = newProvider;
    }
}
