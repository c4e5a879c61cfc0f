// Stand-in for Brigadier's literal node builder: the command's name and its one argument.
package com.mojang.brigadier.builder;

public class LiteralArgumentBuilder<S> {
    public final String literal;
    public RequiredArgumentBuilder<S, ?> argument;

    public LiteralArgumentBuilder(String literal) { this.literal = literal; }

    public LiteralArgumentBuilder<S> then(RequiredArgumentBuilder<S, ?> argument) {
        this.argument = argument;
        return this;
    }
}
