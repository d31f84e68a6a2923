package com.zendenix.main.bean;

/** A level: its id, name, icon and the score it reaches (level.my, level.user_level, level.anchor_level). */
public class LevelBean {
    public String levelid;
    public String levelname;
    public String level_up;
    public String thumb;
    public String score;
    public String next_score;
}
