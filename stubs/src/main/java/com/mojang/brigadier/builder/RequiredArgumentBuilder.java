// Stand-in for Brigadier's argument node builder: a named argument and the command it runs.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;

public class RequiredArgumentBuilder<S, T> {
    public final String name;
    public Command<S> command;

    public RequiredArgumentBuilder(String name, ArgumentType<T> type) { this.name = name; }

    public RequiredArgumentBuilder<S, T> executes(Command<S> command) {
        this.command = command;
        return this;
    }
}
