package sk.selsavo.designer;

import sk.selsavo.univerozum.AppDriver;

/**
 * Starts the app as the designer's user; Home shows in a new workspace of that user.
 */
public class Developer {

    static final String USER = "developer@mail.example";

    static AppDriver home() {
        AppDriver app = AppDriver.start();
        app.loginOrRegister(USER);
        String workspace = "Design " + System.nanoTime();
        app.createWorkspace(workspace);
        app.choose(workspace);
        return app;
    }
}
