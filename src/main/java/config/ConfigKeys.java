package config;

import com.lorsavio.legwork.R;

/**
 * Raw config resources read through ConfigReader.
 */
public abstract class ConfigKeys {
    /**
     * JSON array of DatabaseCallback class names, run when the database is created or upgraded.
     */
    public static int databaseCallbacks = R.raw.database_callbacks;
}
