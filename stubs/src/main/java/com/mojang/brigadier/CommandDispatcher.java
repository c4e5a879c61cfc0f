// Stand-in for Brigadier's dispatcher: a literal, then one greedy string argument that takes the rest of the line.
package com.mojang.brigadier;

import java.util.HashMap;
import java.util.Map;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

public class CommandDispatcher<S> {
    private final Map<String, LiteralArgumentBuilder<S>> commands = new HashMap<>();

    public void register(LiteralArgumentBuilder<S> command) { commands.put(command.literal, command); }

    /** An unknown or incomplete command throws, with the message the game shows in the chat. */
    public int execute(String input, S source) {
        int space = input.indexOf(' ');
        LiteralArgumentBuilder<S> command = commands.get(space < 0 ? input : input.substring(0, space));
        String rest = space < 0 ? "" : input.substring(space + 1);
        if (command == null || command.argument == null || command.argument.command == null || rest.isEmpty())
            throw new IllegalArgumentException("Unknown or incomplete command, see below for error\n" + input + "<--[HERE]");
        return command.argument.command.run(new CommandContext<>(source, Map.<String, Object>of(command.argument.name, rest)));
    }
}
