// Stands in for Brigadier's ArgumentBuilder: a node of a command tree, a literal word or an integer argument.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

@SuppressWarnings("unchecked")
public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    private final String name;
    private final IntegerArgumentType type;
    private final List<ArgumentBuilder<S, ?>> children = new ArrayList<>();
    private Predicate<S> requirement = source -> true;
    private Command<S> command;

    ArgumentBuilder(String name, IntegerArgumentType type) {
        this.name = name;
        this.type = type;
    }

    public T then(ArgumentBuilder<S, ?> child) {
        children.add(child);
        return (T) this;
    }

    public T requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return (T) this;
    }

    public T executes(Command<S> command) {
        this.command = command;
        return (T) this;
    }

    /** Runs the command that the words from index next on lead to below this node. */
    public int execute(String[] words, int next, S source, Map<String, Object> arguments) throws CommandSyntaxException {
        if (next == words.length && command != null)
            return command.run(new CommandContext<>(source, arguments));
        // Brigadier tries every child and keeps the best parse; here the first child passing its
        // requirement and matching the word wins, and a failing integer parse throws at once.
        for (ArgumentBuilder<S, ?> child : children)
            if (next < words.length && child.requirement.test(source) && child.parse(words[next], arguments))
                return child.execute(words, next + 1, source, arguments);
        throw new CommandSyntaxException("Unknown or incomplete command: " + String.join(" ", words));
    }

    private boolean parse(String word, Map<String, Object> arguments) throws CommandSyntaxException {
        if (type == null)
            return word.equals(name);
        arguments.put(name, type.parse(word));
        return true;
    }
}
