#!/usr/bin/env python3
"""Stand-in for the new-driver sign-up service (not rebuilt): answers the app's CandidateNetworkApi
REST calls on http://127.0.0.1:8091/ from its own data below, and keeps the worksheets that drivers
send in memory (printed on this console). A dispatcher's decision is made by hand:
  curl -X POST http://127.0.0.1:8091/candidate/<id>/confirm    (hands out driver 106, password 610610, of the dispatch
                                                                stand-in's data; ?driver_id=...&password=... hands out those)
  curl -X POST http://127.0.0.1:8091/candidate/<id>/reject -d 'reason text'
  curl http://127.0.0.1:8091/candidate                          (lists the kept worksheets and their photos)
  curl http://127.0.0.1:8091/candidate/<id>/photo/<file name>   (one kept photo)
Start: python3 stubs/candidate/candidate_server.py [port]"""
import email
import json
import secrets
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import urlparse, parse_qs

PORT = int(sys.argv[1]) if len(sys.argv) > 1 else 8091


def attribute(kind, aid, name, value_type, **value):
    """One driver or car attribute of the settings, with its value type and its limits."""
    return {"type": kind, "id": aid, "attribute": {"name": name, "value": dict(type=value_type, **value)}}


def attributes(kind, first):
    """One attribute of each type the sign-up shows a row for."""
    return [attribute(kind, first, "Smoking allowed" if kind == "driver_attributes" else "Child seat", "boolean", default_value="false"),
            attribute(kind, first + 1, "Years of experience" if kind == "driver_attributes" else "Seats", "number",
                      default_value="4", number_step=1, number_min_value=0, number_max_value=50),
            attribute(kind, first + 2, "Shift hours" if kind == "driver_attributes" else "Boot volume, l", "number_list",
                      default_value="8", number_list=[8, 10, 12]),
            attribute(kind, first + 3, "Languages" if kind == "driver_attributes" else "Equipment", "string", default_value="", string_max_length=40),
            attribute(kind, first + 4, "Schedule" if kind == "driver_attributes" else "Body", "enum", default_value="1",
                      enum_list=[{"name": "Day" if kind == "driver_attributes" else "Sedan", "value_id": 1},
                                 {"name": "Night" if kind == "driver_attributes" else "Wagon", "value_id": 2}])]


MODELS = {"Kia": ["Rio", "Ceed", "Optima"], "Hyundai": ["Solaris", "Elantra"], "Skoda": ["Octavia", "Rapid"]}
SETTINGS = {
    "condition": "You work on your own schedule. The service fee is 10% of every order.",
    "required_fields": ["name", "phone", "city", "birthday", "brand", "model", "color", "plate", "production_year"],
    "cities": ["Moscow", "Kazan", "Samara"],
    "colors": ["White", "Black", "Yellow", "Silver"],
    "car_marks": sorted(MODELS),
    "car_attributes": attributes("car_attributes", 20), "driver_attributes": attributes("driver_attributes", 10),
    "photo_views": ["Front", "Back"],
    "use_referral_code": True, "use_partners": False,
    "partners": [{"id": 1, "name": "City Fleet"}, {"id": 2, "name": "North Park"}],
}
REFERRAL_CODES = {"FRIEND10", "DRIVE2024"}
candidates = {}  # id -> {"token", "fields", "state", "photos": {file name: size}, ...}
photos = {}  # (id, file name) -> the JPEG bytes


def driver_json(cid):
    c = candidates[cid]
    return {"id": cid, "new_driver": {
        "auth_token": c["token"], "state": c["state"], "is_deleted": False,
        "rejection_reason": c.get("rejection_reason"), "driver_id": c.get("driver_id"),
        "password": c.get("password"), "password_new": None}}


class Handler(BaseHTTPRequestHandler):
    def reply(self, code, body):
        data = json.dumps(body).encode()
        self.send_response(code)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def body(self):
        return self.rfile.read(int(self.headers.get("Content-Length") or 0)).decode()

    def do_GET(self):
        url = urlparse(self.path)
        parts = url.path.strip("/").split("/")
        if parts == ["candidate", "settings"]:
            return self.reply(200, SETTINGS)
        if parts == ["candidate", "car_models"]:
            return self.reply(200, MODELS.get(parse_qs(url.query).get("mark", [""])[0], []))
        if parts == ["candidate"]:
            return self.reply(200, candidates)
        if len(parts) == 3 and parts[:2] == ["candidate", "referral_code"]:
            return self.reply(200, {"valid": parts[2].upper() in REFERRAL_CODES})
        if len(parts) == 2 and parts[0] == "candidate" and parts[1].isdigit() and int(parts[1]) in candidates:
            cid = int(parts[1])
            if self.headers.get("Authorization") != candidates[cid]["token"]:
                return self.reply(401, {"error": "unauthorized"})
            return self.reply(200, driver_json(cid))
        if len(parts) == 4 and parts[2] == "photo" and parts[1].isdigit() and (int(parts[1]), parts[3]) in photos:
            data = photos[(int(parts[1]), parts[3])]
            self.send_response(200)
            self.send_header("Content-Type", "image/jpeg")
            self.send_header("Content-Length", str(len(data)))
            self.end_headers()
            return self.wfile.write(data)
        self.reply(404, {"error": "not found"})

    def do_POST(self):
        parts = urlparse(self.path).path.strip("/").split("/")
        if parts == ["candidate"]:
            fields = json.loads(self.body() or "{}")
            missing = [f for f in SETTINGS["required_fields"] if not str(fields.get(f, "")).strip()]
            if missing:
                return self.reply(422, {"error": "missing fields", "fields": missing})
            cid = len(candidates) + 1
            candidates[cid] = {"token": secrets.token_hex(8), "fields": fields, "state": "new", "photos": {}}
            print("worksheet %d kept: %s" % (cid, json.dumps(fields, ensure_ascii=False)), flush=True)
            return self.reply(200, driver_json(cid))
        if len(parts) == 3 and parts[0] == "candidate" and parts[1].isdigit() and int(parts[1]) in candidates:
            c = candidates[int(parts[1])]
            if parts[2] == "photo":
                if self.headers.get("Authorization") != c["token"]:
                    return self.reply(401, {"error": "unauthorized"})
                form = email.message_from_bytes(b"Content-Type: " + self.headers["Content-Type"].encode() + b"\r\n\r\n"
                                                + self.rfile.read(int(self.headers.get("Content-Length") or 0)))
                for part in form.get_payload():
                    data = part.get_payload(decode=True)
                    photos[(int(parts[1]), part.get_filename())] = data
                    c["photos"][part.get_filename()] = len(data)
                    print("worksheet %s photo kept: %s (%d bytes)" % (parts[1], part.get_filename(), len(data)), flush=True)
                return self.reply(200, {})
            if parts[2] == "confirm":
                given = parse_qs(urlparse(self.path).query)
                c.update(state="confirmed", driver_id=given.get("driver_id", ["106"])[0], password=given.get("password", ["610610"])[0])
            elif parts[2] == "reject":
                c.update(state="rejected", rejection_reason=self.body() or "Rejected by the dispatcher")
            return self.reply(200, driver_json(int(parts[1])))
        self.reply(404, {"error": "not found"})


if __name__ == "__main__":
    print("candidate stand-in on http://127.0.0.1:%d/" % PORT, flush=True)
    ThreadingHTTPServer(("127.0.0.1", PORT), Handler).serve_forever()
