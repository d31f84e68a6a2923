/*
 * Sorts a toy command string by its prefix into a numeric type: zero-level "stop" forms get codes
 * 1 to 6, other levels get the same code times ten, "Battery;" gets 9, and any other prefix leaves
 * 0. matches then compares that type with an action type so that the stop and start forms of one
 * action count as the same.
 */
package com.allania.sdklibrary;

public class ToyCommand {

    String command;
    int type = 0;

    public ToyCommand(String command){
        this.command = command;
        System.currentTimeMillis();
        if(command.startsWith("Vibrate:")){
            if(command.equals("Vibrate:0;")){
                type = 1;
            }else{
                type = 10;
            }
        }else  if(command.startsWith("Vibrate1:")){
            if(command.equals("Vibrate1:0;")){
                type = 2;
            }else{
                type = 20;
            }
        }else if(command.startsWith("Vibrate2:")){
            if(command.equals("Vibrate2:0;")){
                type = 3;
            }else{
                type = 30;
            }
        }else if(command.startsWith("Rotate:")){
            // "Rotate:True" and "Rotate:False" are grouped with "Rotate:0;" under code 4, not 40.
            if(command.equals("Rotate:0;") || command.startsWith("Rotate:True") || command.startsWith("Rotate:False")){
                type =4;
            }else{
                type = 40;
            }
        }else if(command.startsWith("Air:Level:")){
            // The zero command matches with or without the trailing ";".
            if(command.equals("Air:Level:0") || command.equals("Air:Level:0;")){
                type =5;
            }else{
                type = 50;
            }
        }else if(command.startsWith("Preset:")){
            if(command.equals("Preset:0") || command.equals("Preset:0;")){
                type =6;
            }else{
                type = 60;
            }
        }else if(command.startsWith("Battery;")){
            type = 9;
        }else{
            return;
        }

    }

    public int getType(){
        return type;
    }

    public String getCommand(){
        return command;
    }

    /**
     * Type 0 never matches and type 9 matches any action. Otherwise the codes match when they are
     * equal or one is ten times the other; for example, type 1 matches actionType 10, but type 2
     * does not match actionType 10.
     */
    public boolean matches(int actionType){
        if(type == 0){
            return false;
        }
        if(type == 9){
            return true;
        }
        if(type == actionType){
            return true;
        }
        if(type<10 && type*10 == actionType){
            return true;
        }
        if(actionType<10 && actionType * 10 == type){
            return true;
        }
        return  false;
    }
}
