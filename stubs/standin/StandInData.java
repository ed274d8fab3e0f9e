// Stand-in server: its data, read from the data file (data.txt beside it), and the state of each event at a moment.
package standin;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Records of the data file, one a line: {@code kind | key=value | key=value ...}; '#' starts a comment
 * line. Times may be given relative to the moment of the request (see {@link #time}), so an event's
 * state, minute and score are worked out for that moment from its start and its incidents.
 */
final class StandInData {

    /**
     * One line of the data file.
     */
    static final class Rec {
        final String kind;
        final Map<String, String> f = new LinkedHashMap<>();

        Rec(String kind) {
            this.kind = kind;
        }

        String get(String key) {
            String value = f.get(key);
            return value == null || value.isEmpty() ? null : value;
        }

        String get(String key, String def) {
            String value = get(key);
            return value == null ? def : value;
        }

        int num(String key, int def) {
            try {
                return Integer.parseInt(get(key, "").trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        String id() {
            return get("id");
        }
    }

    final List<Rec> all = new ArrayList<>();
    /** Moment (ms) that "now", "ago" and "in" are counted from: the server's start, so live events move on. */
    long anchor;
    final Map<String, Map<String, Rec>> byId = new LinkedHashMap<>();
    final ZoneId zone = ZoneId.systemDefault();

    static StandInData parse(List<String> lines, long anchor) {
        StandInData data = new StandInData();
        data.anchor = anchor;
        for (String line : lines) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] parts = line.split("\\|");
            Rec rec = new Rec(parts[0].trim());
            for (int i = 1; i < parts.length; i++) {
                int eq = parts[i].indexOf('=');
                if (eq > 0) {
                    rec.f.put(parts[i].substring(0, eq).trim(), parts[i].substring(eq + 1).trim());
                }
            }
            data.all.add(rec);
            if (rec.id() != null) {
                data.byId.computeIfAbsent(rec.kind, k -> new LinkedHashMap<>()).put(rec.id(), rec);
            }
        }
        return data;
    }

    List<Rec> list(String kind) {
        List<Rec> result = new ArrayList<>();
        for (Rec rec : all) {
            if (rec.kind.equals(kind)) {
                result.add(rec);
            }
        }
        return result;
    }

    List<Rec> list(String kind, String key, String value) {
        List<Rec> result = new ArrayList<>();
        for (Rec rec : list(kind)) {
            if (value != null && value.equals(rec.get(key))) {
                result.add(rec);
            }
        }
        return result;
    }

    Rec get(String kind, String id) {
        Map<String, Rec> recs = byId.get(kind);
        return recs == null || id == null ? null : recs.get(id);
    }

    String name(String kind, String id) {
        Rec rec = get(kind, id);
        return rec == null ? "" : rec.get("name", "");
    }

    private static final Pattern DAY_TIME = Pattern.compile("(today|yesterday|tomorrow|day([+-]\\d+))\\s+(\\d{1,2}):(\\d{2})");
    private static final Pattern NOW = Pattern.compile("now\\s*(?:([+-])\\s*(\\d+)\\s*([mhd]))?");
    private static final Pattern AGO = Pattern.compile("(?:started\\s+)?(\\d+)\\s*(min|h|hours?|days?)\\s+ago");
    private static final Pattern IN = Pattern.compile("in\\s+(\\d+)\\s*(min|h|hours?|days?)");

    /**
     * Epoch seconds of a time of the data file at the moment now (ms): "today 15:00",
     * "yesterday 20:00", "tomorrow 18:30", "day+2 12:00" (local time of this machine, days counted
     * from now), "now", "now-30m", "now+2h", "30 min ago", "started 30 min ago", "in 20 min"
     * (counted from the anchor), or epoch seconds.
     */
    long time(String spec, long now) {
        if (spec == null) {
            return 0;
        }
        String s = spec.trim().toLowerCase();
        Matcher m = DAY_TIME.matcher(s);
        if (m.matches()) {
            int offset = m.group(1).equals("yesterday") ? -1 : m.group(1).equals("tomorrow") ? 1
                    : m.group(2) != null ? Integer.parseInt(m.group(2).replace("+", "")) : 0;
            LocalDate day = today(now).plusDays(offset);
            return day.atTime(LocalTime.of(Integer.parseInt(m.group(3)), Integer.parseInt(m.group(4))))
                    .atZone(zone).toEpochSecond();
        }
        long nowSec = anchor / 1000;
        if ((m = NOW.matcher(s)).matches()) {
            return m.group(1) == null ? nowSec
                    : nowSec + ("-".equals(m.group(1)) ? -1 : 1) * Long.parseLong(m.group(2)) * unit(m.group(3));
        }
        if ((m = AGO.matcher(s)).matches()) {
            return nowSec - Long.parseLong(m.group(1)) * unit(m.group(2));
        }
        if ((m = IN.matcher(s)).matches()) {
            return nowSec + Long.parseLong(m.group(1)) * unit(m.group(2));
        }
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static long unit(String unit) {
        return unit.startsWith("d") ? 86400 : unit.startsWith("h") ? 3600 : 60;
    }

    LocalDate today(long now) {
        return Instant.ofEpochMilli(now).atZone(zone).toLocalDate();
    }

    /**
     * Day of an epoch second relative to today (0 today, -1 yesterday).
     */
    int dayOffset(long epochSecond, long now) {
        return (int) ChronoUnit.DAYS.between(today(now), Instant.ofEpochSecond(epochSecond).atZone(zone).toLocalDate());
    }

    /**
     * Incident type names of the data file and their ids in the feeds.
     */
    static int incidentType(String name) {
        switch (name == null ? "" : name) {
            case "yellow": return 1;
            case "red": return 2;
            case "goal": return 3;
            case "own": return 4;
            case "penalty": return 5;
            case "penmiss": return 6;
            case "sub": return 7;
            case "yellowred": return 9;
            default: return 0;
        }
    }

    /**
     * An event at a moment: its stage (EventStage ids), times, score and the incidents that have happened.
     */
    final class Ev {
        final Rec rec;
        final String id;
        final Rec stage;
        final Rec league;
        final Rec home;
        final Rec away;
        final int sport;
        final long start;
        int stageType = 1;
        int stageId = 1;
        long stageStart;
        long end;
        /** Match minute reached (999 when finished), 0 before the start. */
        int minute;
        final int[] score = new int[2];
        final int[] half1 = new int[2];
        final int[] half2 = new int[2];
        final int[] reds = new int[2];
        final List<Rec> incidents = new ArrayList<>();

        Ev(Rec rec, long now) {
            this.rec = rec;
            this.id = rec.id();
            this.stage = get("stage", rec.get("stage"));
            this.league = stage == null ? null : get("league", stage.get("league"));
            this.home = get("participant", rec.get("home"));
            this.away = get("participant", rec.get("away"));
            this.sport = league == null ? 1 : league.num("sport", 1);
            this.start = time(rec.get("start"), now);
            long nowSec = now / 1000;
            long m = start > nowSec ? -1 : (nowSec - start) / 60;
            String state = rec.get("state", "");
            int length = rec.num("length", sport == 1 ? 105 : 120);
            if (state.equals("postponed") || state.equals("canceled")) {
                stageId = state.equals("postponed") ? 4 : 5;
                stageType = state.equals("postponed") ? 1 : 3;
                return;
            }
            if (state.equals("scheduled") || (state.isEmpty() && m < 0)) {
                return;
            }
            if (state.equals("finished") || (state.isEmpty() && m >= length)) {
                stageType = 3;
                stageId = 3;
                end = Math.max(start + length * 60L, 0);
                minute = 999;
            } else if (sport != 1) {
                stageType = 2;
                stageId = 2;
                stageStart = start;
                minute = (int) Math.max(m, 0) + 1;
            } else if (state.equals("halftime") || (state.isEmpty() && m >= 45 && m < 60)) {
                stageType = 2;
                stageId = 38;
                minute = 45;
            } else if (state.equals("firsthalf") || (state.isEmpty() && m < 45)) {
                stageType = 2;
                stageId = 6;
                stageStart = start;
                minute = (int) Math.min(Math.max(m, 0), 44) + 1;
            } else {
                stageType = 2;
                stageId = 7;
                stageStart = start + 3600;
                minute = (int) Math.min(Math.max(m - 15, 45), 89) + 1;
            }
            for (Rec incident : list("incident", "event", id)) {
                if (base(incident) <= minute) {
                    incidents.add(incident);
                }
            }
            Collections.sort(incidents, (a, b) -> Integer.compare(base(a) * 100 + added(a), base(b) * 100 + added(b)));
            for (Rec incident : incidents) {
                int side = incident.num("side", 1) == 2 ? 1 : 0;
                int type = incidentType(incident.get("type"));
                if (type == 3 || type == 5 || type == 4) {
                    int to = type == 4 ? 1 - side : side;
                    score[to]++;
                    (base(incident) <= 45 ? half1 : half2)[to]++;
                } else if (type == 2 || type == 9) {
                    reds[side]++;
                }
            }
        }

        boolean live() {
            return stageType == 2;
        }

        boolean finished() {
            return stageType == 3 && stageId != 4 && stageId != 5;
        }

        boolean noDuel() {
            return home == null;
        }

        /**
         * Result for a participant: 1 won, 0 draw, -1 lost.
         */
        int result(String participantId) {
            int home = Integer.compare(score[0], score[1]);
            return participantId.equals(rec.get("home")) ? home : -home;
        }
    }

    static int base(Rec incident) {
        String min = incident.get("min", "0");
        try {
            return Integer.parseInt(min.split("\\+")[0].trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static int added(Rec incident) {
        String[] min = incident.get("min", "0").split("\\+");
        try {
            return min.length > 1 ? Integer.parseInt(min[1].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    List<Ev> events(long now) {
        List<Ev> events = new ArrayList<>();
        for (Rec rec : list("event")) {
            events.add(new Ev(rec, now));
        }
        Collections.sort(events, (a, b) -> a.start != b.start ? Long.compare(a.start, b.start) : a.id.compareTo(b.id));
        return events;
    }
}
