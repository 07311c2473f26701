package com.cylelin.android.gpstracker.repository;

import com.cylelin.android.gpstracker.mvp.model.Command;
import com.cylelin.android.gpstracker.network.ApiService;

import g.c.l_2;
import q.E;

/**
 * Request for performing actions on Command items
 * @see ApiService
 * @see Command
 * @see RequestWithBody
 */
public class CommandRequest implements RequestWithBody<Command, E<Void>> {
    private ApiService api;

    private Command command;

    public CommandRequest(ApiService api) {
        this.api = api;
    }

    public l_2<Command> sendCommand() {
        return api.sendCommand(command);
    }

    public void setCommand(Command command) {
        this.command = command;
    }
}
