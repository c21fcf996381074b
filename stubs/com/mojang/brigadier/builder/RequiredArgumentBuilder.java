// Stands in for Brigadier's RequiredArgumentBuilder: a node that parses a named integer argument.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.arguments.IntegerArgumentType;

public class RequiredArgumentBuilder<S> extends ArgumentBuilder<S, RequiredArgumentBuilder<S>> {
    private RequiredArgumentBuilder(String name, IntegerArgumentType type) {
        super(name, type);
    }

    public static <S> RequiredArgumentBuilder<S> argument(String name, IntegerArgumentType type) {
        return new RequiredArgumentBuilder<>(name, type);
    }
}
