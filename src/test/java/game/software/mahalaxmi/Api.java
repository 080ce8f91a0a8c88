package game.software.mahalaxmi;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import api.ApiServer;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.function.BooleanSupplier;

/** Test helpers: the web API's replacement on data that a test writes, and the main looper run as a device would. */
class Api {

    static ApiServer serve(String games, String results, String social) throws IOException {
        File data = Files.createTempDirectory("api").toFile();
        Files.writeString(new File(data, "games.txt").toPath(), games);
        Files.writeString(new File(data, "results.txt").toPath(), results);
        Files.writeString(new File(data, "social.txt").toPath(), social);
        return new ApiServer(data);
    }

    /** Idles the main looper, with short sleeps, until done holds; fails after 10 s. */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    static String today() {
        return new SimpleDateFormat("dd/MM/yyyy").format(new Date());
    }
}
