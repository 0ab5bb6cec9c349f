#!/usr/bin/python3
"""Writes the placeholder assets into src/main/assets: textures, the 12x24 font, the messages
and the sounds. Needs Pillow (Debian python3-pil), sox, and fonts-dejavu-core / fonts-noto-cjk.
Run from anywhere: /usr/bin/python3 tools/make_assets.py"""
import os, struct, subprocess, unicodedata
from PIL import Image, ImageDraw, ImageFont

ASSETS = os.path.join(os.path.dirname(os.path.abspath(__file__)), "..", "src", "main", "assets")

def out(path):
    full = os.path.join(ASSETS, path)
    os.makedirs(os.path.dirname(full), exist_ok=True)
    return full

# ---- Textures -------------------------------------------------------------------------------
# path: (image w, h, cells, shape, box in a cell (l, t, r, b), RGBA). All sizes are powers of two;
# the code draws the box part (e.g. 450x800 of a background). Sheets repeat the shape per cell.
C = "model/chara/"
TEXTURES = {
    "menu/title_logo":        (512, 256, 1, "ellipse", (0, 0, 450, 256), (230, 120, 30, 255)),
    "menu/title_logo_e":      (512, 256, 1, "ellipse", (0, 0, 450, 256), (30, 150, 230, 255)),
    "menu/title_start":       (256, 64, 1, "rect", (0, 0, 256, 64), (240, 220, 60, 255)),
    "menu/new_rec":           (512, 128, 1, "ellipse", (0, 0, 512, 128), (250, 200, 40, 255)),
    "menu/new_rec_e":         (512, 128, 1, "ellipse", (0, 0, 512, 128), (250, 150, 40, 255)),
    "menu/btn_frame_normal":  (512, 64, 1, "rect", (0, 0, 450, 64), (20, 50, 110, 255)),
    "menu/btn_frame_active":  (512, 64, 1, "rect", (0, 0, 450, 64), (110, 50, 10, 255)),
    "model/back/bk0010":      (512, 1024, 1, "rect", (0, 0, 450, 800), (10, 40, 90, 255)),
    "model/back/bk0020":      (512, 1024, 1, "ellipse", (25, -200, 425, 300), (40, 70, 90, 255)),
    "model/back/bk0110":      (512, 512, 4, "ellipse", (44, 40, 84, 512), (30, 140, 60, 255)),
    "model/back/bk0210":      (32, 32, 1, "ellipse", (2, 2, 30, 30), (170, 220, 255, 160)),
    C + "c1010/c1010_swim":   (64, 32, 1, "ellipse", (0, 4, 64, 28), (120, 140, 220, 255)),
    C + "c1020/c1020_swim":   (64, 32, 1, "ellipse", (0, 4, 64, 28), (200, 120, 40, 255)),
    C + "c1030/c1030_swim":   (64, 32, 1, "ellipse", (0, 4, 64, 28), (220, 220, 60, 255)),
    C + "c1040/c1040_swim":   (64, 32, 1, "ellipse", (0, 4, 64, 28), (230, 230, 240, 255)),
    C + "c1050/c1050_swim":   (64, 64, 1, "ellipse", (4, 4, 60, 60), (220, 60, 60, 255)),
    "model/item/i0010":       (64, 64, 1, "ellipse", (4, 4, 60, 60), (80, 220, 120, 255)),
    "model/item/i0020":       (64, 64, 1, "ellipse", (4, 4, 60, 60), (60, 200, 240, 255)),
    "model/item/i0030":       (64, 64, 1, "ellipse", (4, 4, 60, 60), (250, 200, 40, 255)),
    "model/item/i0040":       (64, 64, 1, "ellipse", (4, 4, 60, 60), (230, 80, 230, 255)),
    "fe/fe_back":             (512, 128, 1, "rect", (0, 0, 450, 104), (0, 0, 40, 170)),
    "fe/fe_net_alive":        (32, 32, 1, "ellipse", (2, 2, 22, 22), (80, 220, 120, 255)),
    "fe/fe_net_break":        (32, 32, 1, "ellipse", (2, 2, 22, 22), (220, 50, 50, 255)),
    "fe/speed_icon":          (32, 32, 1, "triangle", (2, 2, 30, 30), (60, 200, 240, 255)),
    "fe/fing_point":          (32, 32, 1, "ellipse", (4, 4, 28, 28), (255, 255, 255, 200)),
    C + "c0010/c0010_swim":          (512, 128, 4, "ellipse", (40, 40, 88, 88), (240, 140, 40, 255)),
    C + "c0010/c0010_swim_bn":       (512, 128, 4, "ellipse", (40, 40, 88, 88), (140, 110, 160, 255)),
    C + "c0010/c0010_swing":         (128, 128, 1, "ellipse", (16, 16, 112, 112), (240, 140, 40, 255)),
    C + "c0010/c0010_swing_bn":      (128, 128, 1, "ellipse", (16, 16, 112, 112), (140, 110, 160, 255)),
    C + "c0010/c0010_swing_end":     (128, 128, 1, "rect", (32, 32, 96, 96), (240, 140, 40, 255)),
    C + "c0010/c0010_swing_end_bn":  (128, 128, 1, "rect", (32, 32, 96, 96), (140, 110, 160, 255)),
    C + "c0010/c0010_dead":          (64, 64, 1, "ellipse", (8, 8, 56, 56), (128, 128, 128, 255)),
    C + "c0010/c0010_wave":          (64, 64, 1, "ellipse", (0, 0, 64, 64), (150, 200, 255, 110)),
    C + "c0010/c0010_flash":         (64, 64, 1, "ellipse", (0, 0, 64, 64), (255, 255, 255, 200)),
    C + "c0010/c0010_exp":           (128, 128, 1, "ellipse", (0, 0, 128, 128), (255, 170, 40, 230)),
    C + "c0010/c0010_net":           (64, 64, 1, "rect", (8, 8, 56, 56), (200, 200, 160, 220)),
    C + "c0010/c0010_gold":          (128, 128, 1, "ellipse", (8, 8, 120, 120), (255, 210, 60, 160)),
    C + "c0010/c0010_light":         (16, 16, 1, "ellipse", (2, 2, 14, 14), (255, 250, 180, 220)),
}

def make_textures():
    for path, (w, h, cells, shape, (l, t, r, b), rgba) in TEXTURES.items():
        img = Image.new("RGBA", (w, h), (0, 0, 0, 0))
        draw = ImageDraw.Draw(img)
        for i in range(cells):
            x, y = i * (w // cells), 4 * (i % 2) if cells > 1 else 0  # small bob per cell
            box = (l + x, t + y, r + x - 1, b + y - 1)
            if shape == "rect":
                draw.rectangle(box, fill=rgba)
            elif shape == "ellipse":
                draw.ellipse(box, fill=rgba)
            else:
                draw.polygon([(box[0], box[1]), (box[2], (box[1] + box[3]) // 2), (box[0], box[3])], fill=rgba)
        img.save(out(path + ".png"), optimize=True)

# ---- Messages (text/msg.mlmb) ---------------------------------------------------------------
# id: (Japanese, English). $(SCORE) and $(NAME) are filled by PlayerNameManager.GetTweetText.
MESSAGES = {
    10: ("スコア", "SCORE"),
    20: ("最高スコア", "BEST SCORE"),
    510: ("制作: ゲームチーム", "PRODUCTION: GAME TEAM"),
    520: ("フォント: DejaVu, Noto CJK", "FONT: DejaVu Sans Mono"),
    530: ("翻訳: ゲームチーム", "TRANSLATION: GAME TEAM"),
    1010: ("ツイート", "Tweet"),
    1020: ("アプリ", "Apps"),
    1030: ("公式サイトへ", "Official Site"),
    1040: ("もう1回", "One More"),
    2010: ("＋", "+"),
    2020: ("無敵", "INVINCIBLE"),
    3010: ("見習いダイバー", "Beginner Diver"),
    3020: ("新人ダイバー", "Novice Diver"),
    3030: ("一人前ダイバー", "Skilled Diver"),
    3040: ("腕利きダイバー", "Expert Diver"),
    3050: ("達人ダイバー", "Master Diver"),
    3060: ("名人ダイバー", "Grand Diver"),
    3070: ("海の王者", "Sea Champion"),
    3080: ("海の伝説", "Ocean Legend"),
    3110: ("称号", "TITLE"),
    4010: ("$(SCORE)点でした。", "I scored $(SCORE) points."),
    4020: ("$(SCORE)点とれました！", "I got $(SCORE) points!"),
    4030: ("大漁！$(SCORE)点！", "Big catch! $(SCORE) points!"),
    4040: ("すごい！$(SCORE)点！！", "Amazing! $(SCORE) points!!"),
    4110: ("称号が「$(NAME)」になった！", "New title: $(NAME)!"),
    4120: ("称号は「$(NAME)」です。", "My title: $(NAME)"),
    4210: ("みんなも遊んでね！", "Come and play!"),
}

def make_messages():
    # Little-endian (BinaryReader's default). Header 32 bytes: 8 skipped (magic), flags (bit 0
    # Japanese, bit 1 English), message count, one unused int, 12 unused bytes. Then 16-byte id
    # records, one absolute offset per language to that language's table of absolute string
    # offsets, and the strings as UTF-16LE ending in a 0 char.
    ids = sorted(MESSAGES)
    n, langs = len(ids), 2
    head = b"MLMB\x01\x00\x00\x00" + struct.pack("<iii", 3, n, 0) + bytes(12)
    head += b"".join(struct.pack("<i", i) + bytes(12) for i in ids)
    table_pos = len(head) + 4 * langs
    str_pos = table_pos + 4 * n * langs
    tables, strings = b"", b""
    for lang in range(langs):
        for i in ids:
            tables += struct.pack("<i", str_pos + len(strings))
            strings += (MESSAGES[i][lang] + "\0").encode("utf-16-le")
    offsets = b"".join(struct.pack("<i", table_pos + 4 * n * lang) for lang in range(langs))
    with open(out("text/msg.mlmb"), "wb") as f:
        f.write(head + offsets + tables + strings)

# ---- Font (font/default_12x24.yfl + font/default_12x24/default_12x24NNNN.png) ----------------
ASCII_FONT = ImageFont.truetype("/usr/share/fonts/truetype/dejavu/DejaVuSansMono.ttf", 20)
CJK_FONT = ImageFont.truetype("/usr/share/fonts/opentype/noto/NotoSansCJK-Regular.ttc", 21, index=5)
CELL_H, PAGE, BASELINE = 24, 512, 19

def make_font():
    chars = set(chr(c) for c in range(0x20, 0x7F))
    for jp, en in MESSAGES.values():
        chars |= set(jp + en)
    pages, records, x, y = [], [], PAGE, PAGE  # start full so the first glyph opens a page
    for ch in sorted(chars):
        wide = ord(ch) > 0x7E and unicodedata.east_asian_width(ch) in "WFA"
        w = 24 if wide else 12
        if x + w > PAGE:
            x, y = 0, y + CELL_H
        if y + CELL_H > PAGE:
            pages.append(Image.new("L", (PAGE, PAGE), 0))
            x, y = 0, 0
        ImageDraw.Draw(pages[-1]).text((x + w / 2, y + BASELINE), ch, fill=255, anchor="ms",
                                       font=ASCII_FONT if ord(ch) < 0x80 else CJK_FONT)
        records.append((ord(ch), len(pages) - 1, x, y, x + w, y + CELL_H))
        x += w
    for i, alpha in enumerate(pages):  # white glyphs, coverage as alpha
        img = Image.new("RGBA", (PAGE, PAGE), (255, 255, 255, 0))
        img.putalpha(alpha)
        img.save(out("font/default_12x24/default_12x24%04d.png" % i), optimize=True)
    # Header 16 bytes: 8 skipped (magic), page count, font height, 0 = little-endian, 5 padding.
    # Then 65536 ints, nonzero (here the record's file offset) where a glyph exists, then one
    # 16-byte record per glyph in char-code order: page, 3 pad, left/top/right/bottom u16, 4 pad.
    table = [0] * 65536
    first = 16 + 4 * 65536
    for k, rec in enumerate(records):
        table[rec[0]] = first + 16 * k
    data = b"YFL\x00\x01\x00\x00\x00" + bytes([len(pages), CELL_H, 0]) + bytes(5)
    data += struct.pack("<65536i", *table)
    data += b"".join(struct.pack("<B3xHHHH4x", *rec[1:]) for rec in records)
    with open(out("font/default_12x24.yfl"), "wb") as f:
        f.write(data)

# ---- Sounds ---------------------------------------------------------------------------------
def tone(path, seconds, *freqs):
    mix = ["sine", str(freqs[0])] + [a for f in freqs[1:] for a in ("sine", "mix", str(f))]
    subprocess.run(["sox", "-n", "-r", "11025", "-c", "1", out(path), "synth", str(seconds)] + mix
                   + ["fade", "0.01", str(seconds), "0.05", "vol", "0.5"], check=True)

def make_sounds():
    for i in range(16):  # SoundSystem index i opens se/se%04d.ogg with (i+1)*10
        tone("se/se%04d.ogg" % ((i + 1) * 10), 0.1 + 0.01 * i, round(330 * 2 ** (i / 6)))
    tone("bgm/bgm0001.ogg", 2.0, 262, 330)  # title and result
    tone("bgm/bgm0101.ogg", 2.0, 220, 277)  # play
    tone("bgm/bgm0102.ogg", 1.5, 392, 494)  # god mode

if __name__ == "__main__":
    make_textures()
    make_messages()
    make_font()
    make_sounds()
