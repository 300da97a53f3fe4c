#!/usr/bin/env python3
"""Stand-in for the new-driver sign-up service (not rebuilt): answers the app's CandidateNetworkApi
REST calls on http://127.0.0.1:8091/ from its own data below, and keeps the worksheets that drivers
send in memory (printed on this console). A dispatcher's decision is made by hand:
  curl -X POST http://127.0.0.1:8091/candidate/<id>/confirm    (hands out a driver id and password)
  curl -X POST http://127.0.0.1:8091/candidate/<id>/reject -d 'reason text'
  curl http://127.0.0.1:8091/candidate                          (lists the kept worksheets)
Start: python3 stubs/candidate/candidate_server.py [port]"""
import json
import random
import secrets
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import urlparse, parse_qs

PORT = int(sys.argv[1]) if len(sys.argv) > 1 else 8091
MODELS = {"Kia": ["Rio", "Ceed", "Optima"], "Hyundai": ["Solaris", "Elantra"], "Skoda": ["Octavia", "Rapid"]}
SETTINGS = {
    "condition": "You work on your own schedule. The service fee is 10% of every order.",
    "required_fields": ["name", "phone", "city", "birthday", "brand", "model", "color", "plate", "production_year"],
    "cities": ["Moscow", "Kazan", "Samara"],
    "colors": ["White", "Black", "Yellow", "Silver"],
    "car_marks": sorted(MODELS),
    "car_attributes": [], "driver_attributes": [], "photo_views": ["Front", "Driver"],
    "use_referral_code": False, "use_partners": False,
    "partners": [{"id": 1, "name": "City Fleet"}, {"id": 2, "name": "North Park"}],
}
REFERRAL_CODES = {"FRIEND10", "DRIVE2024"}
candidates = {}  # id -> {"token", "fields", "state", ...}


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
        self.reply(404, {"error": "not found"})

    def do_POST(self):
        parts = urlparse(self.path).path.strip("/").split("/")
        if parts == ["candidate"]:
            fields = json.loads(self.body() or "{}")
            missing = [f for f in SETTINGS["required_fields"] if not str(fields.get(f, "")).strip()]
            if missing:
                return self.reply(422, {"error": "missing fields", "fields": missing})
            cid = len(candidates) + 1
            candidates[cid] = {"token": secrets.token_hex(8), "fields": fields, "state": "new"}
            print("worksheet %d kept: %s" % (cid, json.dumps(fields, ensure_ascii=False)), flush=True)
            return self.reply(200, driver_json(cid))
        if len(parts) == 3 and parts[0] == "candidate" and parts[1].isdigit() and int(parts[1]) in candidates:
            c = candidates[int(parts[1])]
            if parts[2] == "confirm":
                c.update(state="confirmed", driver_id=str(random.randint(100, 999)), password="%06d" % random.randint(0, 999999))
            elif parts[2] == "reject":
                c.update(state="rejected", rejection_reason=self.body() or "Rejected by the dispatcher")
            return self.reply(200, driver_json(int(parts[1])))
        self.reply(404, {"error": "not found"})


if __name__ == "__main__":
    print("candidate stand-in on http://127.0.0.1:%d/" % PORT, flush=True)
    ThreadingHTTPServer(("127.0.0.1", PORT), Handler).serve_forever()
