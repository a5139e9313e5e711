// Stand-in for the recharge server, the plan look-up service and the push registration server that
// the app calls: none of them can be had here. It keeps accounts (seeded from accounts.txt) and a
// ledger in memory, and computes every reply from them and from catalogue.txt (operators by number
// prefix, plans, offers, DTH customers). The JVM's proxy settings send the app's requests here, so it
// routes by the last part of the path. Run alone: java stubs/standin/RechargeServer.java [port]
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import javax.imageio.ImageIO;

public class RechargeServer {

    /** One account: a distributor, dealer or user, with its parent's mobile. */
    public static class Account {
        public String mobile, pin, name, type, parent, city, email;
        public double balance;
        public int uid;
    }

    /** One ledger line: a recharge (with its refund and complaint), a transfer or a revert. */
    public static class Entry {
        public int id;
        public String kind, by, to, service, operator, number, status, txid, complaint, time;
        public double amount, byBefore, byAfter, toBefore, toAfter;
    }

    /** Account types from the top down; a new account is one level below its creator. */
    static final String[] TYPES = {"Admin", "Distributor", "Dealer", "User"};

    final Map<String, Account> accounts = new LinkedHashMap<>();
    final List<Entry> ledger = new ArrayList<>();
    final List<String[]> catalogue = new ArrayList<>();
    final List<String> registrations = new ArrayList<>();
    final Random random = new Random();
    final SimpleDateFormat stamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
    final SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    final SimpleDateFormat appDay = new SimpleDateFormat("MM-dd-yyyy", Locale.US);
    HttpServer http;
    int nextId = 1001;

    public static RechargeServer start(int port) throws IOException {
        return start(port, new File("stubs/standin"));
    }

    public static RechargeServer start(int port, File dir) throws IOException {
        RechargeServer server = new RechargeServer();
        for (String line : Files.readAllLines(new File(dir, "accounts.txt").toPath())) {
            if (line.isBlank() || line.startsWith("#")) continue;
            String[] f = line.split(",", -1);
            Account a = new Account();
            a.mobile = f[0];
            a.pin = f[1];
            a.name = f[2];
            a.type = f[3];
            a.balance = Double.parseDouble(f[4]);
            a.parent = f[5];
            a.city = f[6];
            a.email = f[7];
            a.uid = server.accounts.size() + 1;
            server.accounts.put(a.mobile, a);
        }
        for (String line : Files.readAllLines(new File(dir, "catalogue.txt").toPath())) {
            if (!line.isBlank() && !line.startsWith("#")) server.catalogue.add(line.split("\\|", -1));
        }
        server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.http.createContext("/", server::handle);
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public synchronized double balance(String mobile) {
        return accounts.get(mobile).balance;
    }

    public synchronized List<Entry> ledger() {
        return new ArrayList<>(ledger);
    }

    public synchronized List<String> registrations() {
        return new ArrayList<>(registrations);
    }

    void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
        byte[] body;
        String contentType = "text/plain; charset=utf-8";
        try {
            if (name.matches("(?i).+\\.(png|jpe?g|gif)")) {
                body = picture(name);
                contentType = "image/png";
            } else {
                body = route(name, q).getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            body = ("Error: " + e.getMessage()).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static Map<String, String> query(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            String key = pair.substring(0, eq);
            String value = URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            q.put(key, value);
            if (key.equals("Url")) {
                // The plan service takes its own parameters inside Url, as key=value|key=value.
                for (String inner : value.split("\\|")) {
                    int ieq = inner.indexOf('=');
                    if (ieq > 0) q.put(inner.substring(0, ieq), inner.substring(ieq + 1));
                }
            }
        }
        return q;
    }

    synchronized String route(String name, Map<String, String> q) {
        switch (name) {
            case "SmsRechargeRequest": return command(q.getOrDefault("Mob", ""), q.getOrDefault("message", "").trim());
            case "Child_Detail": return childDetail(q.get("username"), q.get("pin"));
            case "RechargeReport": return rechargeReport(q.get("username"), q.get("fromDate"), q.get("toDate"));
            case "Credit_Detail": return creditDetail(q.get("username"));
            case "myBalanceUpdate": return balanceUpdates(q.get("user"));
            case "myDetailStatement": return detailStatement(q.get("user"), q.get("fromDate"), q.get("toDate"));
            case "myDailyStatement": return dailyStatement(q.get("user"));
            case "OperatorFetch": return operatorFetch(q.get("Mobileno"));
            case "ROFFER": return roffer(q.get("tel"), q.get("operator"));
            case "SIMPLE": return simplePlans(q.get("cricle"), q.get("operator"));
            case "DTH": return dthPlans(q.get("operator"));
            case "DTH_CUSTOMER_INFO": return dthCustomerInfo(q.get("tel"), q.get("operator"));
            case "register":
                registrations.add(q.getOrDefault("regId", ""));
                return "Registered " + q.getOrDefault("mobile_number", "");
            default: return "Unknown request " + name;
        }
    }

    // ---------------------------------------------------------------- SMS commands

    String command(String mobile, String message) {
        String[] w = message.split("\\s+");
        String cmd = w[0];
        Account me = accounts.get(mobile);
        if (cmd.equalsIgnoreCase("frgtpin")) {
            return me == null ? "Mobile Number " + mobile + " is not registered."
                    : "Dear " + me.name + ", your PIN has been sent to " + mobile + " by SMS.";
        }
        if (me == null) return "Invalid Mobile Number " + mobile;
        if (cmd.equalsIgnoreCase("Chgpin")) {
            if (w.length < 3 || !w[1].equals(me.pin)) return "Invalid old PIN.";
            if (!w[2].matches("\\d{4,8}")) return "New PIN must be 4 to 8 digits.";
            me.pin = w[2];
            return "New PIN of MobileNo " + me.mobile + " is " + me.pin;
        }
        if (w.length < 2 || !w[w.length - 1].equals(me.pin)) return "Invalid PIN.";
        String[] a = new String[w.length - 2];
        System.arraycopy(w, 1, a, 0, a.length);
        switch (cmd.toUpperCase(Locale.US)) {
            case "AUTH": return "True," + me.type + ",Your balance is " + money(me.balance);
            case "GETNAME": return me.name;
            case "NEWS": return news(me);
            case "BAL": return "Your Balance is " + money(me.balance) + " and Your Status is Active";
            case "RR": case "DTH": case "STV": case "PP": case "BP":
                return a.length == 3 ? recharge(me, cmd, a[0], a[1], a[2]) : "Invalid format. " + cmd + " <operator> <number> <amount> <pin>";
            case "CHKBAL": {
                Account child = child(me, a);
                return child == null ? notChild(a) : "Balance of " + child.mobile + " (" + child.name + ") is " + money(child.balance);
            }
            case "STATUS": return a.length == 1 ? status(me, a[0]) : "Invalid format. Status <mobile> <pin>";
            case "TFR": case "RET": return move(me, cmd.toUpperCase(Locale.US), a);
            case "REG": return a.length == 2 ? register(me, a[0].replace('_', ' '), a[1]) : "Invalid format. Reg <name> <mobile> <pin>";
            case "COM": return a.length == 2 ? complaint(me, a[0], a[1].replace('_', ' ')) : "Invalid format. com <rechargeId> <remarks> <pin>";
            case "COMSTATUS": return a.length == 1 ? complaintStatus(me, a[0]) : "Invalid format. comstatus <rechargeId> <pin>";
            case "LAST25": return last25(me);
            default: return "Invalid command " + cmd;
        }
    }

    String news(Account me) {
        for (String[] c : catalogue) {
            if (c[0].equals("news")) return c[1].replace("{name}", me.name);
        }
        return "";
    }

    String recharge(Account me, String service, String operator, String number, String amountText) {
        double amount;
        try {
            amount = Double.parseDouble(amountText);
        } catch (NumberFormatException e) {
            return "Invalid amount " + amountText;
        }
        if (amount <= 0) return "Invalid amount " + amountText;
        if (number.isEmpty()) return "Invalid number";
        if (me.balance < amount) return "Insufficient balance. Your Balance is " + money(me.balance);
        Entry e = entry("Recharge", me, null, amount);
        e.service = service.toUpperCase(Locale.US);
        e.operator = operator;
        e.number = number;
        e.txid = "TX" + e.id;
        e.status = "Success";
        for (String[] c : catalogue) {
            if (c[0].equals("down") && c[1].equalsIgnoreCase(operator)) e.status = "Failure";
        }
        if (e.status.equals("Failure")) {
            Entry refund = entry("Refund", null, me, amount);
            refund.service = e.service;
            refund.operator = operator;
            refund.number = number;
            refund.txid = String.valueOf(e.id);
            return "Recharge Failed. " + operator + " is down. Amount Rs " + money(amount) + " refunded."
                    + "</br>Recharge ID : " + e.id + "</br>Your Balance is " + money(me.balance);
        }
        return "Recharge Successful</br>Operator : " + operator + "</br>Number : " + number + "</br>Amount : "
                + money(amount) + "</br>Transaction ID : " + e.txid + "</br>Recharge ID : " + e.id
                + "</br>Your Balance is " + money(me.balance);
    }

    /** Books an entry: by pays amount, to receives it; either may be null. */
    Entry entry(String kind, Account by, Account to, double amount) {
        Entry e = new Entry();
        e.id = nextId++;
        e.kind = kind;
        e.amount = amount;
        e.time = stamp.format(new Date());
        if (by != null) {
            e.by = by.mobile;
            e.byBefore = by.balance;
            by.balance -= amount;
            e.byAfter = by.balance;
        }
        if (to != null) {
            e.to = to.mobile;
            e.toBefore = to.balance;
            to.balance += amount;
            e.toAfter = to.balance;
        }
        ledger.add(e);
        return e;
    }

    Account child(Account me, String[] a) {
        if (a.length < 1) return null;
        Account child = accounts.get(a[0]);
        return child != null && me.mobile.equals(child.parent) ? child : null;
    }

    static String notChild(String[] a) {
        return (a.length < 1 ? "Mobile number" : a[0]) + " is not in your child list.";
    }

    String move(Account me, String cmd, String[] a) {
        Account child = child(me, a);
        if (child == null) return notChild(a);
        double amount;
        try {
            amount = Double.parseDouble(a[1]);
        } catch (RuntimeException e) {
            return "Invalid amount";
        }
        if (amount <= 0) return "Invalid amount";
        if (cmd.equals("TFR")) {
            if (me.balance < amount) return "Insufficient balance. Your Balance is " + money(me.balance);
            entry("Transfer", me, child, amount);
            return "Rs " + money(amount) + " transferred to " + child.mobile + " (" + child.name + ")."
                    + "</br>Your Balance is " + money(me.balance);
        }
        if (child.balance < amount) return child.mobile + " has only Rs " + money(child.balance) + " to revert.";
        entry("Revert", child, me, amount);
        return "Rs " + money(amount) + " reverted from " + child.mobile + " (" + child.name + ")."
                + "</br>Your Balance is " + money(me.balance);
    }

    String register(Account me, String name, String mobile) {
        int level = java.util.Arrays.asList(TYPES).indexOf(me.type);
        if (level < 0 || level == TYPES.length - 1) return "A " + me.type + " can not create users.";
        if (!mobile.matches("\\d{10}")) return "Invalid Mobile Number " + mobile;
        if (accounts.containsKey(mobile)) return "Mobile Number " + mobile + " is already registered.";
        Account a = new Account();
        a.mobile = mobile;
        a.pin = String.valueOf(1000 + random.nextInt(9000));
        a.name = name;
        a.type = TYPES[level + 1];
        a.parent = me.mobile;
        a.city = me.city;
        a.email = "";
        a.uid = accounts.size() + 1;
        accounts.put(mobile, a);
        return a.type + " " + name + " created with Mobile " + mobile + ". Login PIN is " + a.pin;
    }

    Entry ownRecharge(Account me, String id) {
        for (Entry e : ledger) {
            if (e.kind.equals("Recharge") && String.valueOf(e.id).equals(id) && me.mobile.equals(e.by)) return e;
        }
        return null;
    }

    String complaint(Account me, String id, String remarks) {
        Entry e = ownRecharge(me, id);
        if (e == null) return "Recharge ID " + id + " not found.";
        if (e.complaint != null) return "Complaint already registered for Recharge ID " + id + ".";
        e.complaint = remarks;
        return "Complaint registered for Recharge ID " + id + " (" + e.number + ", Rs " + money(e.amount) + ").";
    }

    String complaintStatus(Account me, String id) {
        Entry e = ownRecharge(me, id);
        if (e == null) return "Recharge ID " + id + " not found.";
        if (e.complaint == null) return "No complaint registered for Recharge ID " + id + ".";
        return "Complaint for Recharge ID " + id + " is Pending. Remarks : " + e.complaint
                + "</br>Recharge Status : " + e.status;
    }

    String status(Account me, String number) {
        for (int i = ledger.size() - 1; i >= 0; i--) {
            Entry e = ledger.get(i);
            if (e.kind.equals("Recharge") && number.equals(e.number) && inDownline(me, e.by)) {
                return "Status of " + number + " : " + e.status + "</br>Operator : " + e.operator + "</br>Amount : "
                        + money(e.amount) + "</br>Transaction ID : " + e.txid + "</br>Recharge ID : " + e.id
                        + "</br>Date : " + e.time;
            }
        }
        return "No recharge found for " + number + ".";
    }

    String last25(Account me) {
        StringBuilder sb = new StringBuilder();
        int n = 0;
        for (int i = ledger.size() - 1; i >= 0 && n < 25; i--) {
            Entry e = ledger.get(i);
            if (e.kind.equals("Recharge") && me.mobile.equals(e.by)) {
                sb.append(e.status).append('*').append(e.number).append('*').append(e.operator).append('*')
                        .append(money(e.amount)).append('*').append(e.txid).append('*').append(e.id).append('*')
                        .append(e.time).append("||");
                n++;
            }
        }
        return n == 0 ? "No recharge found." : sb.toString();
    }

    boolean inDownline(Account me, String mobile) {
        for (Account a = accounts.get(mobile); a != null; a = accounts.get(a.parent)) {
            if (a == me) return true;
        }
        return false;
    }

    // ---------------------------------------------------------------- JSON reports

    String childDetail(String username, String pin) {
        Account me = accounts.get(username);
        StringBuilder sb = new StringBuilder("[");
        if (me != null && me.pin.equals(pin)) {
            for (Account a : accounts.values()) {
                if (!me.mobile.equals(a.parent)) continue;
                sep(sb);
                sb.append(obj("AltMobileNo", a.mobile, "Balance", a.balance, "City", a.city, "Email", a.email,
                        "FailAttempt", 0, "IsActive", "True", "Limit", 0, "MobileNo", a.mobile, "Uid", a.uid, "UName", a.name));
            }
        }
        return sb.append("]").toString();
    }

    String rechargeReport(String username, String from, String to) {
        Account me = accounts.get(username);
        StringBuilder sb = new StringBuilder("[");
        if (me != null) {
            for (Entry e : ledger) {
                if (!e.kind.equals("Recharge") || !inDownline(me, e.by) || !inRange(e.time, from, to)) continue;
                sep(sb);
                sb.append(obj("autono", e.id, "ser", e.service + " " + e.operator, "amt", money(e.amount), "prstime", e.time,
                        "sts", e.status, "mob", e.number, "txid", e.txid, "usr", accounts.get(e.by).name));
            }
        }
        return sb.append("]").toString();
    }

    String creditDetail(String username) {
        StringBuilder sb = new StringBuilder("[");
        for (Entry e : ledger) {
            if (!e.kind.equals("Refund") || !username.equals(e.to)) continue;
            sep(sb);
            sb.append(obj("CurrentBalance", money(e.toAfter), "RechargeId", e.txid,
                    "Remark", "Refund of failed " + e.operator + " recharge to " + e.number, "Amount", (int) e.amount));
        }
        return sb.append("]").toString();
    }

    String balanceUpdates(String user) {
        StringBuilder sb = new StringBuilder("[");
        for (Entry e : ledger) {
            if (!e.kind.equals("Transfer") && !e.kind.equals("Revert")) continue;
            boolean gives = user.equals(e.by);
            if (!gives && !user.equals(e.to)) continue;
            sep(sb);
            sb.append(obj("CrName", accounts.get(e.to).name, "DrName", accounts.get(e.by).name, "Date", e.time,
                    "BeforeBalance", gives ? e.byBefore : e.toBefore, "Amount", e.amount,
                    "AfterBalance", gives ? e.byAfter : e.toAfter));
        }
        return sb.append("]").toString();
    }

    String detailStatement(String user, String from, String to) {
        StringBuilder sb = new StringBuilder("[");
        for (Entry e : ledger) {
            boolean debit = user.equals(e.by);
            if ((!debit && !user.equals(e.to)) || !inRange(e.time, from, to)) continue;
            Account other = accounts.get(debit ? e.to : e.by);
            String detail = e.kind.equals("Recharge") || e.kind.equals("Refund")
                    ? e.service + " " + e.operator + " " + e.number : e.kind + " " + (debit ? "to " : "from ") + other.name;
            sep(sb);
            sb.append(obj("Against", other == null ? e.number : other.mobile, "Balance", debit ? e.byAfter : e.toAfter,
                    "Credit", debit ? "0" : money(e.amount), "Date", e.time, "Debit", debit ? money(e.amount) : "0",
                    "RechargeDetail", detail, "RechargeId", e.kind.equals("Refund") ? Integer.parseInt(e.txid) : e.id,
                    "Type", e.kind));
        }
        return sb.append("]").toString();
    }

    String dailyStatement(String user) {
        Map<String, double[]> days = new LinkedHashMap<>();
        // open, recharge-, payment+, payment-, revert+, revert-, refund+, refund-, close
        for (Entry e : ledger) {
            boolean debit = user.equals(e.by);
            if (!debit && !user.equals(e.to)) continue;
            double[] d = days.computeIfAbsent(e.time.substring(0, 10),
                    k -> new double[] {debit ? e.byBefore : e.toBefore, 0, 0, 0, 0, 0, 0, 0, 0});
            int col;
            switch (e.kind) {
                case "Recharge": col = 1; break;
                case "Transfer": col = debit ? 3 : 2; break;
                case "Revert": col = debit ? 5 : 4; break;
                default: col = debit ? 7 : 6; break;
            }
            d[col] += e.amount;
            d[8] = debit ? e.byAfter : e.toAfter;
        }
        List<String> keys = new ArrayList<>(days.keySet());
        Collections.reverse(keys);
        StringBuilder sb = new StringBuilder("[");
        for (String k : keys) {
            double[] d = days.get(k);
            sep(sb);
            sb.append(obj("Date", k, "OpenBalance", d[0], "RechargeMinus", d[1], "PaymentPlus", d[2], "PaymentMinus", d[3],
                    "RevertPlus", d[4], "RevertMinus", d[5], "RefundPlus", d[6], "RefundMinus", d[7], "CloseBalance", d[8]));
        }
        return sb.append("]").toString();
    }

    boolean inRange(String time, String from, String to) {
        try {
            String d = time.substring(0, 10);
            // An empty or missing date leaves that end of the range open.
            return (from == null || from.isEmpty() || d.compareTo(day.format(appDay.parse(from))) >= 0)
                    && (to == null || to.isEmpty() || d.compareTo(day.format(appDay.parse(to))) <= 0);
        } catch (ParseException e) {
            return false;
        }
    }

    // ---------------------------------------------------------------- plan look-ups

    static String key(String s) {
        return s == null ? "" : s.replaceAll("\\s+", "").toLowerCase(Locale.US);
    }

    String operatorFetch(String number) {
        String n = number == null ? "" : number;
        String[] best = null;
        for (String[] c : catalogue) {
            if (c[0].equals("prefix") && n.startsWith(c[1]) && (best == null || c[1].length() > best[1].length())) best = c;
        }
        return obj("Mobileno", n, "Operator", best == null ? "" : best[2], "Circle", best == null ? "" : best[3]);
    }

    String roffer(String tel, String operator) {
        StringBuilder sb = new StringBuilder("[");
        for (String[] c : catalogue) {
            if (!c[0].equals("offer") || !key(c[1]).equals(key(operator))) continue;
            sep(sb);
            sb.append(obj("rs", c[2], "desc", c[3]));
        }
        return "{\"tel\":" + quote(tel) + ",\"operator\":" + quote(operator) + ",\"records\":" + sb.append("]") + "}";
    }

    String simplePlans(String circle, String operator) {
        Map<String, StringBuilder> cats = new LinkedHashMap<>();
        for (String[] c : catalogue) {
            if (!c[0].equals("plan") || !key(c[1]).equals(key(operator)) || !key(c[2]).equals(key(circle))) continue;
            StringBuilder sb = cats.computeIfAbsent(c[3], k -> new StringBuilder("["));
            sep(sb);
            sb.append(obj("rs", c[4], "validity", c[5], "desc", c[6], "last_update", c[7]));
        }
        return "{\"records\":" + categories(cats) + ",\"status\":1}";
    }

    String dthPlans(String operator) {
        Map<String, StringBuilder> cats = new LinkedHashMap<>();
        String[] periods = {"1 MONTHS", "3 MONTHS", "6 MONTHS", "1 YEAR"};
        for (String[] c : catalogue) {
            if (!c[0].equals("dthplan") || !key(c[1]).equals(key(operator))) continue;
            StringBuilder rs = new StringBuilder("{");
            for (int i = 0; i < periods.length; i++) {
                if (c[4 + i].isEmpty()) continue;
                sep(rs);
                rs.append(quote(periods[i])).append(':').append(quote(c[4 + i]));
            }
            StringBuilder sb = cats.computeIfAbsent(c[2], k -> new StringBuilder("["));
            sep(sb);
            sb.append("{\"rs\":").append(rs).append("},\"plan_name\":").append(quote(c[3])).append(",\"desc\":")
                    .append(quote(c[8])).append(",\"last_update\":").append(quote(c[9])).append('}');
        }
        return "{\"records\":" + categories(cats) + ",\"status\":1}";
    }

    static String categories(Map<String, StringBuilder> cats) {
        StringBuilder sb = new StringBuilder("{");
        for (Map.Entry<String, StringBuilder> e : cats.entrySet()) {
            sep(sb);
            sb.append(quote(e.getKey())).append(':').append(e.getValue()).append(']');
        }
        return sb.append('}').toString();
    }

    String dthCustomerInfo(String tel, String operator) {
        StringBuilder sb = new StringBuilder("[");
        for (String[] c : catalogue) {
            if (!c[0].equals("dthcust") || !key(c[1]).equals(key(operator)) || !c[2].equals(tel)) continue;
            double monthly = Double.parseDouble(c[5]);
            double paid = 0;
            for (Entry e : ledger) {
                if (e.kind.equals("Recharge") && e.status.equals("Success") && "DTH".equals(e.service) && tel.equals(e.number)) {
                    paid += e.amount;
                }
            }
            Date next = new Date(System.currentTimeMillis() + (long) (paid / monthly * 30) * 86400000L);
            sep(sb);
            sb.append(obj("MonthlyRecharge", money(monthly), "Balance", money(paid), "customerName", c[3],
                    "status", paid >= monthly ? "Active" : "Deactive", "NextRechargeDate", day.format(next), "planname", c[4]));
        }
        return "{\"tel\":" + quote(tel) + ",\"operator\":" + quote(operator) + ",\"records\":" + sb.append("]") + ",\"status\":1}";
    }

    // ---------------------------------------------------------------- pictures and JSON text

    static byte[] picture(String name) throws IOException {
        // Whatever image name is requested, this stub returns a 64 by 48 PNG filled with one
        // colour taken from the name's hash, and the same name always gives the same colour. A
        // real web server would return the stored picture that the URL names.
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(Math.abs(name.hashCode()) % 0xFFFFFF));
        g.fillRect(0, 0, 64, 48);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    static String money(double amount) {
        return String.format(Locale.US, "%.2f", amount);
    }

    static void sep(StringBuilder sb) {
        char last = sb.charAt(sb.length() - 1);
        if (last != '[' && last != '{') sb.append(',');
    }

    static String quote(String s) {
        return "\"" + (s == null ? "" : s.replace("\\", "\\\\").replace("\"", "\\\"")) + "\"";
    }

    static String obj(Object... kv) {
        StringBuilder sb = new StringBuilder("{");
        for (int i = 0; i < kv.length; i += 2) {
            sep(sb);
            Object v = kv[i + 1];
            sb.append(quote((String) kv[i])).append(':').append(v instanceof Number ? v.toString() : quote(String.valueOf(v)));
        }
        return sb.append('}').toString();
    }

    public static void main(String[] args) throws IOException {
        RechargeServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8292);
        System.out.println("Stand-in server on 127.0.0.1:" + server.port()
                + " (run the app with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + server.port() + ")");
    }
}
