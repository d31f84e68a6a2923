package callback;

import static org.junit.Assert.assertNotNull;

import com.fm.openinstall.model.AppData;

import org.junit.Test;

/** A failed install query still reaches onSuccess, with empty data instead of null. */
public class SimpleResultCallbackTest {
    @Test
    public void nullDataBecomesEmptyData() {
        final AppData[] got = {null};
        new SimpleResultCallback() {
            @Override
            public void onSuccess(AppData data) {
                got[0] = data;
            }
        }.onResult(null, new com.fm.openinstall.model.Error());
        assertNotNull(got[0]);
    }
}
