// Stand-in of the app's backend, for tests and the start only: the seed data (subjects, banks,
// courses, questions, news, videos, files), read once at start, and the lookups over it.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

final class Catalog {

    static final String[] IMAGE_LISTS = {"title_img", "A_img", "B_img", "C_img", "D_img", "E_img", "all_img",
            "analysis_img", "answer_img", "analysis", "answer", "_title"};

    final JsonObject seed;
    /** ClassifyRight gid → the subject's seed node (with its middle gid as "pid"). */
    final Map<Long, JsonObject> subjects = new LinkedHashMap<>();
    /** Bank or course gid → its seed node; a node's "subject", "from" and "mytype" are filled in here. */
    final Map<Long, JsonObject> nodes = new HashMap<>();
    final Map<Long, Long> parentOf = new HashMap<>();
    /** qid → question, completed with key, cid, pid, num and every list field. */
    final Map<Integer, JsonObject> questions = new LinkedHashMap<>();
    final Map<Integer, JsonObject> videoChapters = new HashMap<>();
    final Map<Integer, JsonObject> videoItems = new HashMap<>();
    final Map<Integer, JsonObject> news = new LinkedHashMap<>();
    /** GET-able files by path: the seed's documents and the sensitive-word list. */
    final Map<String, byte[]> files = new HashMap<>();

    Catalog(String seedPath) {
        try (Reader reader = Files.newBufferedReader(Paths.get(seedPath), StandardCharsets.UTF_8)) {
            seed = new JsonParser().parse(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read the seed " + seedPath, e);
        }
        for (JsonElement left : seed.getAsJsonArray("cate")) {
            for (JsonElement middle : left.getAsJsonObject().getAsJsonArray("detail")) {
                long middleGid = middle.getAsJsonObject().get("gid").getAsLong();
                for (JsonElement right : middle.getAsJsonObject().getAsJsonArray("detail")) {
                    JsonObject subject = right.getAsJsonObject();
                    long gid = subject.get("gid").getAsLong();
                    subject.addProperty("pid", middleGid);
                    subjects.put(gid, subject);
                    for (JsonElement bank : array(subject, "banks")) {
                        index(bank.getAsJsonObject(), gid, 0, "exercise", 1);
                    }
                    index(subject.getAsJsonObject("past"), gid, 0, "previous_exam_papers", 2);
                    index(subject.getAsJsonObject("mock"), gid, 0, "practice_test", 3);
                    JsonObject video = subject.getAsJsonObject("video");
                    if (video != null) {
                        for (String list : new String[]{"dirf_list", "dirs_list"}) {
                            for (JsonElement chapter : array(video, list)) {
                                videoChapters.put(chapter.getAsJsonObject().get("id").getAsInt(), chapter.getAsJsonObject());
                                for (JsonElement item : array(chapter.getAsJsonObject(), "items")) {
                                    videoItems.put(item.getAsJsonObject().get("id").getAsInt(), item.getAsJsonObject());
                                }
                            }
                        }
                    }
                }
            }
        }
        for (JsonElement item : seed.getAsJsonArray("news")) {
            news.put(item.getAsJsonObject().get("id").getAsInt(), item.getAsJsonObject());
        }
        for (Map.Entry<String, JsonElement> file : seed.getAsJsonObject("files").entrySet()) {
            files.put(file.getKey(), file.getValue().getAsString().getBytes(StandardCharsets.UTF_8));
        }
        // The seed's images, served at their path under the folder beside the seed: images/uploads/news/1.png
        // is /uploads/news/1.png.
        Path images = Paths.get(seedPath).resolveSibling("images");
        if (Files.isDirectory(images)) {
            try (Stream<Path> walk = Files.walk(images)) {
                for (Path image : walk.filter(Files::isRegularFile).collect(Collectors.toList())) {
                    files.put("/" + images.relativize(image).toString().replace('\\', '/'), Files.readAllBytes(image));
                }
            } catch (IOException e) {
                throw new IllegalStateException("cannot read the seed's images", e);
            }
        }
        StringBuilder words = new StringBuilder();
        for (JsonElement word : seed.getAsJsonArray("words")) {
            words.append(word.getAsString()).append('\n');
        }
        files.put(seed.getAsJsonObject("version").get("words_url").getAsString(),
                words.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void index(JsonObject node, long subject, long parent, String from, int mytype) {
        if (node == null) {
            return;
        }
        long gid = node.get("gid").getAsLong();
        node.addProperty("subject", subject);
        node.addProperty("from", from);
        node.addProperty("mytype", mytype);
        nodes.put(gid, node);
        parentOf.put(gid, parent);
        for (JsonElement child : array(node, "courses")) {
            index(child.getAsJsonObject(), subject, gid, from, mytype);
        }
        int number = 0;
        for (JsonElement element : array(node, "questions")) {
            JsonObject question = element.getAsJsonObject();
            int qid = question.get("qid").getAsInt();
            question.addProperty("key", gid + "_" + qid);
            question.addProperty("cid", gid);
            question.addProperty("pid", subject);
            question.addProperty("num", ++number);
            question.addProperty("status", 1);
            if (!question.has("update_time")) {
                question.addProperty("update_time", 1700000000L);
            }
            for (String list : IMAGE_LISTS) {
                if (!question.has(list)) {
                    question.add(list, new JsonArray());
                }
            }
            questions.put(qid, question);
        }
    }

    static JsonArray array(JsonObject node, String name) {
        JsonArray array = node == null ? null : node.getAsJsonArray(name);
        return array == null ? new JsonArray() : array;
    }

    /** The questions of a bank or course and of every course below it, in seed order. */
    List<JsonObject> questionsUnder(long gid) {
        List<JsonObject> found = new ArrayList<>();
        JsonObject node = nodes.get(gid);
        for (JsonElement question : array(node, "questions")) {
            found.add(question.getAsJsonObject());
        }
        for (JsonElement child : array(node, "courses")) {
            found.addAll(questionsUnder(child.getAsJsonObject().get("gid").getAsLong()));
        }
        return found;
    }

    /** The banks of a subject: its practice banks, then its past-paper and mock-exam banks. */
    List<JsonObject> allBanks(long subject) {
        List<JsonObject> banks = new ArrayList<>();
        JsonObject node = subjects.get(subject);
        for (JsonElement bank : array(node, "banks")) {
            banks.add(bank.getAsJsonObject());
        }
        for (String special : new String[]{"past", "mock"}) {
            if (node != null && node.has(special)) {
                banks.add(node.getAsJsonObject(special));
            }
        }
        return banks;
    }

    List<JsonObject> subjectQuestions(long subject) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject bank : allBanks(subject)) {
            found.addAll(questionsUnder(bank.get("gid").getAsLong()));
        }
        return found;
    }

    /** Trial subset: a question the seed marks is_free 1. */
    static boolean isTrial(JsonObject question) {
        return question.has("is_free") && question.get("is_free").getAsInt() == 1;
    }

    static String text(JsonObject object, String name) {
        JsonElement value = object == null ? null : object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
