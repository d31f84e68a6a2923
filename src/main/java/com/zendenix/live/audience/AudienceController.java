package com.zendenix.live.audience;

/**
 * What HotLoadTask and ReloadTask run on: the audience side that loads the hot list and reloads the room.
 */
public interface AudienceController {
    void loadHot();

    void reload();
}
