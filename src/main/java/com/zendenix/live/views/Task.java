package com.zendenix.live.views;

/**
 * A piece of work that ActionRunnable runs with execute() and TaskRunnable with dispatch().
 */
public interface Task {
    void execute();

    void dispatch();
}
