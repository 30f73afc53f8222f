// A stand-in for the utility's server, which cannot be had here. It answers the app's requests from
// its data file (stubs/server/standin/data.txt, read afresh at each start) and from the request itself.
// Run alone from the project directory: java stubs/server/standin/StandInServer.java 8085
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.math.*;
import java.net.*;
import java.nio.file.*;
import java.security.SecureRandom;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class StandInServer {
    static final Path DATA = Path.of("stubs", "server", "standin", "data.txt");
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd-MM-yyyy");
    static final BigDecimal ZERO = BigDecimal.ZERO;

    static final class Consumer {
        String acno, name, address, tariff, load, mobile, email, office, officeCode, date;
        BigDecimal kwh, kvah;
    }

    record Payment(String acno, String ref, String txn, String billNo, String amount, String billDate,
                   String receiptDate, String cycle, String dueDate, String mode, String payMode,
                   String instrument, String bank, String branch) {}

    record Bill(String acno, String ref, String txn, String billNo, String billDate, String cashDue,
                String chequeDue, BigDecimal net, BigDecimal surcharge) {}

    record Case(String id, String acno, String opened, String complaint, String status) {}

    /** Rates: per kWh (ec, fsa, ed), per kW of load (fc, mmc), percent (mtax of EC, surcharge), rupees. */
    record Tariff(BigDecimal ec, BigDecimal fc, BigDecimal fsa, BigDecimal ed, BigDecimal mtax,
                  BigDecimal meterRent, BigDecimal serviceRent, BigDecimal mmc, BigDecimal surcharge) {}

    record Reply(int code, String type, byte[] body) {}

    private final Map<String, Consumer> consumers = new HashMap<>();
    private final List<Payment> payments = new ArrayList<>();
    private final Map<String, Bill> due = new HashMap<>();
    private final List<Case> cases = new ArrayList<>();
    private final Map<String, Tariff> tariffs = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private HttpServer http;
    private int seq;

    public static StandInServer start(int port) throws IOException {
        StandInServer s = new StandInServer();
        for (String line : Files.readAllLines(DATA, UTF_8)) s.load(line.trim());
        s.http = HttpServer.create(new InetSocketAddress(port), 0);
        s.http.createContext("/", s::handle);
        s.http.start();
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        System.out.println("Stand-in server on port " + start(args.length > 0 ? Integer.parseInt(args[0]) : 8085).port());
    }

    private void load(String line) {
        if (line.isEmpty() || line.startsWith("#")) return;
        String[] f = line.split("\\|", -1);
        BigDecimal[] n = new BigDecimal[f.length];
        for (int i = 0; i < f.length; i++) n[i] = decimal(f[i]);
        switch (f[0]) {
            case "C" -> {
                Consumer c = new Consumer();
                c.acno = f[1]; c.name = f[2]; c.address = f[3]; c.tariff = f[4]; c.load = f[5]; c.mobile = f[6];
                c.email = f[7]; c.office = f[8]; c.officeCode = f[9]; c.kwh = n[10]; c.kvah = n[11]; c.date = f[12];
                consumers.put(c.acno, c);
            }
            case "P" -> payments.add(new Payment(f[1], f[2], f[3], f[4], f[5], f[6], f[7], f[8], f[9], f[10], f[11],
                    f[12], f[13], f[14]));
            case "B" -> due.put(f[1], new Bill(f[1], f[2], f[3], f[4], f[5], f[6], f[7], n[8], n[9]));
            case "K" -> cases.add(new Case(f[1], f[2], f[3], f[4], f[5]));
            case "T" -> tariffs.put(f[1], new Tariff(n[2], n[3], n[4], n[5], n[6], n[7], n[8], n[9], n[10]));
            default -> throw new IllegalArgumentException("Unknown record in " + DATA + ": " + line);
        }
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try (ex) {
            Map<String, String> p = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            parse(ex.getRequestURI().getRawQuery(), p);
            if (ex.getRequestMethod().equalsIgnoreCase("POST")) parse(new String(ex.getRequestBody().readAllBytes(), UTF_8), p);
            Reply r;
            try {
                r = route(ex.getRequestURI().getPath(), p);
            } catch (RuntimeException e) {
                r = text(500, "Stand-in server error: " + e);
            }
            ex.getResponseHeaders().set("Content-Type", r.type());
            ex.sendResponseHeaders(r.code(), r.body().length);
            ex.getResponseBody().write(r.body());
        }
    }

    /** Decodes k=v&k2=v2 (a query or a form body) into the map. */
    private static void parse(String s, Map<String, String> into) {
        if (s == null) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) into.put(URLDecoder.decode(pair.substring(0, eq), UTF_8).trim(), URLDecoder.decode(pair.substring(eq + 1), UTF_8).trim());
        }
    }

    /** Dispatches on the path (any case) and the method parameter. */
    private Reply route(String path, Map<String, String> p) {
        String lower = path.toLowerCase(Locale.ROOT), acno = get(p, "AccountNo"), ref = get(p, "ReferenceID");
        return switch (lower + "?" + get(p, "method")) {
            case "/mobilelistener.aspx?1" -> lookup(get(p, "acno"));
            case "/mobilelistener.aspx?2" -> otp(get(p, "mobileno"));
            case "/mobilelistener.aspx?5" -> reading(p, false);
            case "/mobilelistener.aspx?9" -> reading(p, true);
            case "/mobilelistener.aspx?6" -> caseStatus(get(p, "Acno"), get(p, "Caseid"));
            case "/mobile/mobilelistener.aspx?1" -> billDue(acno);
            case "/mobile/mobilelistener.aspx?9" -> history(acno);
            case "/mobile/mobilelistener.aspx?6" -> receipt(ref);
            case "/mobile/mobilelistener.aspx?20" -> contact(acno, null);
            case "/mobile/mobilelistener.aspx?21" -> contact(acno, p);
            case "/mobile/mobileviewbillpdf.aspx?" -> {
                String a = get(p, "DownloadAccount"), t = get(p, "TransactionID");
                yield text(200, billLines(a, t) != null ? "Bill_" + a + "_" + t + ".pdf"
                        : "No bill found for account " + a + " with transaction " + t);
            }
            case "/mobile/mobileviewreceiptpdf.aspx?" -> text(200, payment(ref) != null
                    ? "Receipt_" + payment(ref).ref() + ".pdf" : "No receipt found for reference " + ref);
            case "/adhocbill.aspx?" -> {
                Bill b = due.get(get(p, "acno"));
                yield b != null ? pdf(billLines(b.acno(), b.txn())) : text(404, "No bill found for account " + get(p, "acno"));
            }
            default -> lower.startsWith("/mobile/") && lower.endsWith(".pdf") ? namedPdf(path.substring(8))
                    : text(404, "Not found: " + path + (p.containsKey("method") ? " method " + get(p, "method") : ""));
        };
    }

    // ---- JSON replies ----

    private Reply lookup(String acno) {
        Consumer c = consumers.get(acno);
        if (c == null) return status0("No consumer found for account " + acno);
        return json("Status", "1", "ConsumerName", c.name, "Address", c.address, "TariffCode", c.tariff,
                "SanctionedLoad", c.load, "ConfirmedMobileNo", c.mobile);
    }

    private Reply otp(String mobile) {
        if (!mobile.matches("\\d{10}")) return status0("Mobile number must be 10 digits: '" + mobile + "'");
        return json("Status", "1", "OTP", String.format("%04d", random.nextInt(10000)));
    }

    /** Method 5 records the reading; method 9 also bills it and keeps the bill as the account's bill due. */
    private Reply reading(Map<String, String> p, boolean bill) {
        String acno = get(p, "AccountID"), raw = get(p, "consumptionKwh");
        Consumer c = consumers.get(acno);
        if (c == null) return status0("No consumer found for account " + acno);
        BigDecimal kwh = decimal(raw), kvah = Objects.requireNonNullElse(decimal(get(p, "CurrentReadingKVAH")), ZERO);
        if (kwh == null) return status0("Reading '" + raw + "' is not a number");
        if (kwh.compareTo(c.kwh) < 0) {
            return status0("Reading " + num(kwh) + " kWh is below the last reading " + num(c.kwh) + " kWh for account " + acno);
        }
        Tariff t = tariffs.get(c.tariff);
        if (bill && t == null) return status0("No rates for tariff " + c.tariff + " of account " + acno);
        LocalDate today = LocalDate.now();
        String prevDate = c.date, billDate = today.format(DAY);
        BigDecimal prevKwh = c.kwh, prevKvah = c.kvah;
        c.kwh = kwh;
        if (kvah.signum() > 0) c.kvah = kvah;
        c.date = billDate;
        if (!bill) {
            return json("Status", "1", "Response", "Reading " + num(kwh) + " kWh"
                    + (kvah.signum() > 0 ? " and " + num(kvah) + " kVAh" : "") + " recorded for account " + acno);
        }
        BigDecimal units = kwh.subtract(prevKwh), load = new BigDecimal(c.load);
        BigDecimal ec = money(units.multiply(t.ec())), fc = money(load.multiply(t.fc()));
        BigDecimal fsa = money(units.multiply(t.fsa())), ed = money(units.multiply(t.ed()));
        BigDecimal mtax = money(ec.multiply(t.mtax()).movePointLeft(2));
        BigDecimal mmc = money(load.multiply(t.mmc()).subtract(ec).subtract(fc).max(ZERO)); // minimum charge shortfall
        BigDecimal mr = money(t.meterRent()), sr = money(t.serviceRent());
        BigDecimal total = ec.add(fc).add(fsa).add(ed).add(mtax).add(mmc).add(mr).add(sr);
        BigDecimal net = money(total.setScale(0, RoundingMode.HALF_UP)), roundCf = net.subtract(total);
        String id = today.format(DateTimeFormatter.BASIC_ISO_DATE) + String.format("%03d", ++seq), billId = "AB" + id;
        String dueDate = today.plusDays(15).format(DAY), period = prevDate + " to " + billDate;
        due.put(acno, new Bill(acno, "RA" + id, "TA" + id, billId, billDate, dueDate, today.plusDays(12).format(DAY),
                net, money(net.multiply(t.surcharge()).movePointLeft(2))));
        return json("Status", "1", "Response", "Bill " + billId + " of Rs " + net + " made for account " + acno,
                "BillID", billId, "AccountID", acno, "OfficeCode", c.officeCode, "BillDate", billDate,
                "ConsumerName", c.name, "Address", c.address, "SubTariffCode", c.tariff, "SanctionedLoad", c.load,
                "PreviousMeterStatus", "OK", "CurrentMeterStatus", "OK",
                "CurrentReadRemarks", get(p, "photo").isEmpty() ? "Self reading" : "Self reading with photo",
                "CurrentBillBasis", "Actual", "BillPeriod", period, "PreviousReadingDate", prevDate,
                "CurrentReadingDate", billDate, "PreviousReadingKWH", num(prevKwh), "CurrentReadingKWH", num(kwh),
                "ConsumptionKWH", num(units), "PreviousReadingKVAH", num(prevKvah), "CurrentReadingKVAH", num(kvah),
                "ConsumptionKVAH", kvah.signum() > 0 ? num(kvah.subtract(prevKvah).max(ZERO)) : "0",
                "BilledConsumption", num(units), "CurrentFC", fc, "CurrentEC", ec, "CurrentFSA", fsa, "CurrentMMC", mmc,
                "CurrentED", ed, "CurrentMTax", mtax, "CurrentMeterRent", mr, "CurrentServiceRent", sr,
                "CurrentBill", total, "RoundCF", roundCf, "Lat", "", "Lng", "", "MeterImagePath", "", "DueDate", dueDate);
    }

    /** Case id "0": every case of the account; otherwise the case with that id. */
    private Reply caseStatus(String acno, String caseId) {
        boolean byAccount = caseId.isEmpty() || caseId.equals("0");
        List<String> found = new ArrayList<>();
        for (Case k : cases) {
            if (byAccount ? k.acno().equals(acno) : k.id().equals(caseId)) {
                found.add("Case " + k.id() + " for account " + k.acno() + " (" + k.complaint() + ", opened "
                        + k.opened() + "): " + k.status());
            }
        }
        if (found.isEmpty()) {
            return status0("No complaint case found " + (byAccount ? "for account " + acno : "with id " + caseId));
        }
        return json("Status", "1", "Response", String.join("; ", found));
    }

    /** Method 20 shows the mobile and email on record; method 21 (update given) stores new ones. */
    private Reply contact(String acno, Map<String, String> update) {
        Consumer c = consumers.get(acno);
        if (c == null) return status0("No consumer found for account " + acno);
        if (update == null) return json("Status", "1", "MobileNumber", c.mobile, "EmailID", c.email);
        c.mobile = update.getOrDefault("MobileNo", c.mobile);
        c.email = update.getOrDefault("EmailID", c.email);
        return json("Status", "1", "Response", "KYC updated for account " + acno);
    }

    // ---- XML replies ----

    private Reply billDue(String acno) {
        Consumer c = consumers.get(acno);
        Bill b = due.get(acno);
        if (c == null || b == null) {
            return xml("XML", "Status", "0", "Response", (c == null ? "No consumer found" : "No bill due") + " for account " + acno);
        }
        return xml("XML", "Status", "1", "Amount", b.net(), "Name", c.name, "Address", c.address, "ReferenceID", b.ref(),
                "TransactionID", b.txn(), "TransactionType", "Bill", "BillNo", b.billNo(), "BillDate", b.billDate(),
                "CashDueDate", b.cashDue(), "ChequeDueDate", b.chequeDue(), "NetAmount", b.net(),
                "Surcharge", b.surcharge(), "GrossAmount", b.net().add(b.surcharge()),
                "Stamp", LocalDateTime.now().format(DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm:ss")));
    }

    private Reply history(String acno) {
        StringBuilder sb = new StringBuilder("<Root>");
        int n = 0;
        for (Payment p : payments) {
            if (!p.acno().equals(acno)) continue;
            sb.append(tags("Detail", "SNo", ++n, "ReferenceID", p.ref(), "TransactionID", p.txn(), "BillNumber", p.billNo(),
                    "Amount", p.amount(), "BillDate", p.billDate(), "ReceiptDate", p.receiptDate(),
                    "BillCycle", p.cycle(), "DueDate", p.dueDate()));
        }
        if (n == 0) sb.append(tags("Detail", "Response", "No payment found for account " + acno));
        return reply(200, "text/xml; charset=utf-8", sb.append("</Root>").toString());
    }

    private Reply receipt(String ref) {
        Payment p = payment(ref);
        if (p == null) return xml("XML", "Status", "0", "Response", "No receipt found for reference " + ref);
        Consumer c = consumers.get(p.acno());
        return xml("XML", "Status", "1", "Stamp", p.receiptDate(), "ReferenceID", p.ref(), "ConsumerName", c.name,
                "OfficeName", c.office, "TransactionID", p.txn(), "PrintStatus", "Duplicate", "Mode", p.mode(),
                "InstrumentNo", p.instrument(), "Bank", p.bank(), "Branch", p.branch(), "InstrumentAmount", p.amount(),
                "PaymentMode", p.payMode(), "ContactName", c.name, "FIGURE", figure(new BigDecimal(p.amount())));
    }

    // ---- PDFs ----

    private Payment payment(String ref) {
        return payments.stream().filter(p -> p.ref().equalsIgnoreCase(ref)).findFirst().orElse(null);
    }

    /** The lines of the bill PDF for the account's bill (due, or paid) with that transaction, or null. */
    private List<String> billLines(String acno, String txn) {
        Consumer c = consumers.get(acno);
        Bill b = due.get(acno);
        if (c != null && b != null && b.txn().equalsIgnoreCase(txn)) {
            return List.of("Electricity bill (due)", "Account: " + acno + ", " + c.name, "Address: " + c.address,
                    "Bill " + b.billNo() + " of " + b.billDate() + ", transaction " + b.txn(),
                    "Net amount: " + b.net() + ", due by " + b.cashDue(), "Surcharge after due date: " + b.surcharge());
        }
        for (Payment p : payments) {
            if (c != null && p.acno().equals(acno) && p.txn().equalsIgnoreCase(txn)) {
                return List.of("Electricity bill (paid)", "Account: " + acno + ", " + c.name, "Address: " + c.address,
                        "Bill " + p.billNo() + " of " + p.billDate() + " for " + p.cycle() + ", transaction " + p.txn(),
                        "Amount: " + p.amount() + ", due by " + p.dueDate(), "Paid on " + p.receiptDate() + ", reference " + p.ref());
            }
        }
        return null;
    }

    /** Serves Bill_ACCOUNT_TRANSACTION.pdf and Receipt_REFERENCE.pdf, the names the two lookups hand out. */
    private Reply namedPdf(String name) {
        String[] f = name.substring(0, name.length() - 4).split("_");
        List<String> lines = f.length == 3 && f[0].equalsIgnoreCase("Bill") ? billLines(f[1], f[2]) : null;
        Payment p = f.length == 2 && f[0].equalsIgnoreCase("Receipt") ? payment(f[1]) : null;
        if (p != null) {
            lines = List.of("Payment receipt " + p.ref(), "Account: " + p.acno() + ", " + consumers.get(p.acno()).name,
                    "Bill " + p.billNo() + ", transaction " + p.txn(), "Paid on " + p.receiptDate() + " by " + p.payMode(),
                    "Amount: " + p.amount(), figure(new BigDecimal(p.amount())) + " ONLY");
        }
        return lines != null ? pdf(lines) : text(404, "No such file: " + name);
    }

    /** A one-page PDF of the lines in Helvetica; the xref holds each object's byte offset. */
    static Reply pdf(List<String> lines) {
        StringBuilder s = new StringBuilder("BT /F1 12 Tf 16 TL 50 790 Td\n");
        for (String line : lines) {
            s.append('(');
            for (char ch : line.toCharArray()) {
                if (ch == '(' || ch == ')' || ch == '\\') s.append('\\');
                s.append(ch < 32 || ch > 126 ? '?' : ch); // ASCII only, so a character is a byte
            }
            s.append(") Tj T*\n");
        }
        String content = s.append("ET").toString();
        String[] objs = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream"};
        StringBuilder out = new StringBuilder("%PDF-1.4\n"), xref = new StringBuilder();
        for (int i = 0; i < objs.length; i++) {
            xref.append(String.format("%010d 00000 n \n", out.length()));
            out.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int start = out.length();
        out.append("xref\n0 6\n0000000000 65535 f \n").append(xref)
                .append("trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return new Reply(200, "application/pdf", out.toString().getBytes(UTF_8));
    }

    // ---- helpers ----

    static final String[] ONES = {"", "ONE", "TWO", "THREE", "FOUR", "FIVE", "SIX", "SEVEN", "EIGHT", "NINE", "TEN",
            "ELEVEN", "TWELVE", "THIRTEEN", "FOURTEEN", "FIFTEEN", "SIXTEEN", "SEVENTEEN", "EIGHTEEN", "NINETEEN"};
    static final String[] TENS = {"", "", "TWENTY", "THIRTY", "FORTY", "FIFTY", "SIXTY", "SEVENTY", "EIGHTY", "NINETY"};
    static final long[] GROUPS = {10_000_000, 100_000, 1000, 100};
    static final String[] GROUP_NAMES = {"CRORE", "LAKH", "THOUSAND", "HUNDRED"};

    /** A whole number in words, grouped in crore, lakh, thousand and hundred. */
    static String words(long n) {
        if (n == 0) return "ZERO";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < GROUPS.length; i++) {
            if (n >= GROUPS[i]) sb.append(words(n / GROUPS[i])).append(' ').append(GROUP_NAMES[i]).append(' ');
            n %= GROUPS[i];
        }
        if (n >= 20) sb.append(TENS[(int) (n / 10)]).append(' ');
        return sb.append(ONES[(int) (n >= 20 ? n % 10 : n)]).toString().trim();
    }

    /** An amount in words, e.g. 1250.50: ONE THOUSAND TWO HUNDRED FIFTY RUPEES AND FIFTY PAISE. */
    static String figure(BigDecimal amount) {
        BigDecimal a = money(amount);
        long paise = a.remainder(BigDecimal.ONE).movePointRight(2).longValue();
        return words(a.longValue()) + " RUPEES" + (paise > 0 ? " AND " + words(paise) + " PAISE" : "");
    }

    static String get(Map<String, String> p, String key) {
        return p.getOrDefault(key, "");
    }

    static BigDecimal decimal(String s) {
        try {
            return new BigDecimal(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static BigDecimal money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP);
    }

    static String num(BigDecimal v) {
        return v.signum() == 0 ? "0" : v.stripTrailingZeros().toPlainString();
    }

    /** <root><k>v</k>...</root> from alternating names and values, the values escaped. */
    static String tags(String root, Object... kv) {
        StringBuilder sb = new StringBuilder("<" + root + ">");
        for (int i = 0; i < kv.length; i += 2) {
            String v = String.valueOf(kv[i + 1]).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                    .replace("\"", "&quot;").replace("'", "&apos;");
            sb.append('<').append(kv[i]).append('>').append(v).append("</").append(kv[i]).append('>');
        }
        return sb.append("</").append(root).append('>').toString();
    }

    static Reply xml(String root, Object... kv) {
        return reply(200, "text/xml; charset=utf-8", tags(root, kv));
    }

    /** {"Data":[{k:v,...}]} from alternating keys and values, every value as a JSON string. */
    static Reply json(Object... kv) {
        StringBuilder sb = new StringBuilder("{\"Data\":[{");
        for (int i = 0; i < kv.length; i++) {
            sb.append(i == 0 ? "\"" : i % 2 == 0 ? ",\"" : ":\"");
            for (char ch : String.valueOf(kv[i]).toCharArray()) {
                if (ch == '"' || ch == '\\') sb.append('\\').append(ch);
                else sb.append(ch < 32 ? String.format("\\u%04x", (int) ch) : String.valueOf(ch));
            }
            sb.append('"');
        }
        return reply(200, "application/json; charset=utf-8", sb.append("}]}").toString());
    }

    static Reply status0(String response) {
        return json("Status", "0", "Response", response);
    }

    static Reply text(int code, String body) {
        return reply(code, "text/plain; charset=utf-8", body);
    }

    static Reply reply(int code, String type, String body) {
        return new Reply(code, type, body.getBytes(UTF_8));
    }
}
