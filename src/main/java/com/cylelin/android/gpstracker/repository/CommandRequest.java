/*
 * Wraps a single Command set through setCommand and submits it with ApiService.sendCommand,
 * returning an Observable of Command.
 */
package com.cylelin.android.gpstracker.repository;

import com.cylelin.android.gpstracker.mvp.model.Command;
import com.cylelin.android.gpstracker.network.ApiService;

import io.reactivex.Observable;
import retrofit2.Response;

/**
 * Request for performing actions on Command items
 * @see ApiService
 * @see Command
 * @see RequestWithBody
 */
public class CommandRequest implements RequestWithBody<Command, Response<Void>> {
    private ApiService api;

    private Command command;

    public CommandRequest(ApiService api) {
        this.api = api;
    }

    public Observable<Command> sendCommand() {
        // If setCommand was never called, the field passed here is still null.
        return api.sendCommand(command);
    }

    public void setCommand(Command command) {
        this.command = command;
    }
}
