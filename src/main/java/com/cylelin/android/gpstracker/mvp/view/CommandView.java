/*
 * Receives command lists for display, either replacing the whole set or adding, removing or
 * updating entries, alongside BaseView's hooks.
 */
package com.cylelin.android.gpstracker.mvp.view;

import com.cylelin.android.gpstracker.mvp.model.Command;

import java.util.List;

public interface CommandView extends BaseView{
    void setCommands(List<Command> commands);

    void addCommands(List<Command> commands);

    void removeCommands(List<Command> commands);

    void updateCommands(List<Command> devices);
}
