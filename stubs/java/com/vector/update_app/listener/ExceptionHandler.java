// Stand-in for update-app 3.5.2 (com.vector.update_app.listener.ExceptionHandler).
package com.vector.update_app.listener;

public interface ExceptionHandler {
    void onException(Exception e);
}
