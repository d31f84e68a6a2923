/*
 * Buffers text commands per device address and sends them at a fixed pace through a CommandSender.
 * enqueue appends to the address's list under lock, and replaces or removes commands of the same
 * kind as it does so. A Timer task starts after 500 ms and then runs every 100 ms. On each run it
 * takes each address's oldest command, drops the later commands that match it, and dispatches the
 * newest of them. Both sides share pendingCommands and hold lock while touching it.
 */
package com.allania.sdklibrary;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class CommandQueue {
    private Timer timer = new Timer();
    private final Object lock = new Object();
    /**
     * Shared instance from getInstance; the constructor stays public, and each new CommandQueue
     * starts its own timer.
     */
    private static volatile CommandQueue instance;
    private HashMap<String, ArrayList<ToyCommand>> pendingCommands = new HashMap<>();

    public CommandQueue(CommandSender commandSender) {
        this.timer.schedule(new TimerTask() {
            public void run() {
                synchronized(lock) {
                    Iterator<Map.Entry<String, ArrayList<ToyCommand>>> it = pendingCommands.entrySet().iterator();

                    while(true) {
                        ArrayList<ToyCommand> iterationCommands;
                        String address;
                        // Empty lists are removed and skipped, so each tick sends at most one
                        // command per non-empty address.
                        do {
                            if (!it.hasNext()) {
                                return;
                            }
                            Map.Entry<String, ArrayList<ToyCommand>> deviceCommands = it.next();
                            iterationCommands = deviceCommands.getValue();
                            address = deviceCommands.getKey();
                            // Devices without queued commands are dropped from the queue
                            if (iterationCommands.size() <= 0) {
                                it.remove();
                            }
                        } while(iterationCommands.size() <= 0);

                        // Example: for [A1, B, A2], where A1 matches A2's type but not B's, A1 is
                        // taken and A2 removed, leaving [B], and A2's command is dispatched. With
                        // no match, A1's own command goes out.
                        ToyCommand firstCommand = iterationCommands.remove(0);
                        ArrayList<ToyCommand> similarCommands = new ArrayList();
                        ToyCommand lastMatchedCommand = firstCommand;

                        for(int i = 0; i < iterationCommands.size(); ++i) {
                            ToyCommand nextCommand = iterationCommands.get(i);
                            if (firstCommand.matches(nextCommand.getType())) {
                                similarCommands.add(nextCommand);
                                lastMatchedCommand = nextCommand;
                            }
                        }

                        iterationCommands.removeAll(similarCommands);
                        // dispatch runs while lock is held, so enqueue and clearDevice calls wait
                        // until the whole tick finishes.
                        commandSender.dispatch(address, lastMatchedCommand.command);
                    }
                }
            }
        }, 500L, 100L);
    }

    /**
     * The sender given on the first call is kept; later arguments are ignored once instance
     * exists.
     */
    public static CommandQueue getInstance(CommandSender commandSender) {
        if (instance == null) {
            synchronized(CommandQueue.class) {
                if (instance == null) {
                    instance = new CommandQueue(commandSender);
                }
            }
        }

        return instance;
    }

    /**
     * Drops every queued command for the address, so none of them is dispatched.
     */
    public void clearDevice(String address) {
        synchronized(this.lock) {
            this.pendingCommands.remove(address);
        }
    }

    public void enqueue(String deviceAddress, String commandMessage) {
        synchronized(this.lock) {
            ArrayList<ToyCommand> deviceCommands = this.pendingCommands.get(deviceAddress);
            ToyCommand command = new ToyCommand(commandMessage);
                Log.d("CommandUtilInstance111","start Message="+command.getCommand());
            if (deviceCommands == null) {
                deviceCommands = new ArrayList();
                deviceCommands.add(command);
                this.pendingCommands.put(deviceAddress, deviceCommands);
            } else {
                // With four or more queued, every queued command whose type the new command
                // matches is removed before the new one is appended. For example, [A, B, A, C]
                // plus A becomes [B, C, A] if A matches only A.
                if (deviceCommands.size() >= 4) {
                    ArrayList<ToyCommand> newDeviceCommands = new ArrayList();

                    for(int i = 0; i < deviceCommands.size(); ++i) {
                        ToyCommand c = deviceCommands.get(i);
                        if (command.matches(c.getType())) {
                            newDeviceCommands.add(c);
                        }
                    }

                    deviceCommands.removeAll(newDeviceCommands);
                } else if (deviceCommands.size() > 0) {
                    ToyCommand cmdTop = deviceCommands.get(deviceCommands.size() - 1);
                    // Below four, only the last queued command is replaced, and only when its type
                    // is non-zero and equal to the new one; type-0 commands stack here.
                    if (cmdTop.getType() != 0 && cmdTop.getType() == command.getType()) {
                        deviceCommands.remove(cmdTop);
                    }
                }

                deviceCommands.add(command);
            }

        }
    }
}
