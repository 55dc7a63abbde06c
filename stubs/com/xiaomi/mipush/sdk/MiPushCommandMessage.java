// Stand-in for Xiaomi MiPush (com.xiaomi.mipush.sdk), which no registry serves: only the members the app calls.
package com.xiaomi.mipush.sdk;

import java.util.List;

/**
 * The result of a command such as register, with its arguments and result code (0 = success).
 */
public class MiPushCommandMessage {
    private final String command;
    private final List<String> commandArguments;
    private final long resultCode;

    public MiPushCommandMessage(String command, List<String> commandArguments, long resultCode) {
        this.command = command;
        this.commandArguments = commandArguments;
        this.resultCode = resultCode;
    }

    public String getCommand() {
        return command;
    }

    public List<String> getCommandArguments() {
        return commandArguments;
    }

    public long getResultCode() {
        return resultCode;
    }
}
