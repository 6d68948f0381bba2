/*
 * Computes two epoch-millisecond times from nowMillis, a latitude and a longitude, and derives a
 * 0/1 state from them. The results go into public mutable fields instead of being returned. Each
 * call overwrites sunrise, sunset and state, so callers read them after computeSunriseAndSunset.
 */
package app.device;

final class SolarTimesCalculator {
    static SolarTimesCalculator instance;
    public long sunrise;
    public long sunset;
    public int state;

    public final void computeSunriseAndSunset(long nowMillis, double latitude, double longitude) {
        // n counts days of 86400000 ms from the fixed offset, as a float; it is negative for times
        // before that offset.
        float n = (nowMillis - 946728000000L) / 86400000f;

        float m = 6.240060f + 0.01720197f * n;

        double a = 0.03341960161924362;
        double c = 0.00034906598739326;
        double d = 5.236000106378924e-06;
        double l = m + a * Math.sin(m) + c * Math.sin(2 * m) +
                d * Math.sin(3 * m) + 1.796593063 + Math.PI;

        double ds = -longitude / 360.0;

        double j = n - 0.0009F - ds;
        double z = Math.round(j) + 0.0009F + ds + 0.0053 * Math.sin(m) + -0.0069 * Math.sin(2 * l);

        double p = Math.asin(Math.sin(l) * Math.sin(0.4092797040939331));

        double aa = 0.01745329238474369 * latitude;
        double bb = Math.sin(-0.10471975803375244);

        double dd = ((bb - Math.sin(aa) * Math.sin(p)) / (Math.cos(aa) * Math.cos(p)));

        // When dd lies outside [-1, 1], acos has no real result. Both times are then set to -1,
        // and only state tells the two cases apart: 1 for dd >= 1 and 0 for dd <= -1.
        if (dd >= 1) {
            state = 1;
            sunset = -1;
            sunrise = -1;
        } else if (dd <= -1) {
            state = 0;
            sunset = -1;
            sunrise = -1;
        } else {
            // h is the acos result divided by 2π, a fraction of a day that is added to z for
            // sunset and subtracted from z for sunrise.
            double h = (float) (Math.acos(dd) / (2 * Math.PI));

            sunset = Math.round((z + h) * 86400000) + 946728000000L;
            sunrise = Math.round((z + -h) * 86400000) + 946728000000L;

            // state is 0 only when nowMillis lies strictly between sunrise and sunset. An exact
            // match with either time gives 1.
            if (sunrise < nowMillis && sunset > nowMillis) {
                state = 0;
            } else {
                state = 1;
            }
        }

    }
}
